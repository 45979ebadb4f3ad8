/*
 * Click handler that unchecks the first Checkable and checks the second, the reverse of
 * CheckFirstListener, so a pair of options keeps one selected.
 */
package app.user.dialog;

import android.view.View;
import android.widget.Checkable;

public final class UncheckFirstListener implements View.OnClickListener {
    public final Checkable first;
    public final Checkable second;

    public UncheckFirstListener(Checkable first, Checkable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        first.setChecked(false);
        second.setChecked(true);
    }
}
