package app.user.dialog;

import android.view.View;
import android.widget.Checkable;

/**
 * Unchecks the first Checkable and checks the second on click, making the pair act as radio
 * options.
 */
public final class UncheckFirstListener implements View.OnClickListener {
    public final Checkable first;
    public final Checkable second;

    public UncheckFirstListener(Checkable checkable, Checkable checkable2) {
        this.first = checkable;
        this.second = checkable2;
    }

    @Override
    public final void onClick(View view) {
        Checkable checkable = this.first;
        Checkable checkable2 = this.second;
        checkable.setChecked(false);
        checkable2.setChecked(true);
    }
}
