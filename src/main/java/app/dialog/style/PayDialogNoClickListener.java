/*
 * Click listener that only dismisses its PayDialog; it calls no result callback.
 */
package app.dialog.style;

import android.view.View;

public final class PayDialogNoClickListener implements View.OnClickListener {
    public final PayDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public PayDialogNoClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }
}
