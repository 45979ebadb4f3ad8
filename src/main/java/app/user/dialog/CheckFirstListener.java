package app.user.dialog;

import android.view.View;
import android.widget.Checkable;

/**
 * Checks the first Checkable and unchecks the second on click, the mirror of UncheckFirstListener.
 */
public final class CheckFirstListener implements View.OnClickListener {
    public final Checkable first;
    public final Checkable second;

    public CheckFirstListener(Checkable checkable, Checkable checkable2) {
        this.first = checkable;
        this.second = checkable2;
    }

    @Override
    public final void onClick(View view) {
        Checkable checkable = this.first;
        Checkable checkable2 = this.second;
        checkable.setChecked(true);
        checkable2.setChecked(false);
    }
}
