/*
 * Click handler that checks the first Checkable and unchecks the second, so two options act as a
 * pair with only one on.
 */
package app.user.dialog;

import android.view.View;
import android.widget.Checkable;

public final class CheckFirstListener implements View.OnClickListener {
    public final Checkable first;
    public final Checkable second;

    public CheckFirstListener(Checkable first, Checkable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        first.setChecked(true);
        second.setChecked(false);
    }
}
