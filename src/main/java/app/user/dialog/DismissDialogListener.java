/*
 * Click handler that dismisses the given PayConfirmDialog, allowing state loss so a click after
 * state saving does not throw.
 */
package app.user.dialog;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final PayConfirmDialog dialog;

    public DismissDialogListener(PayConfirmDialog payConfirmDialog) {
        this.dialog = payConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
