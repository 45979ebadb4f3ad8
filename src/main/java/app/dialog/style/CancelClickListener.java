/*
 * Handles a cancel tap on the confirm dialog by closing it first and then, when a listener is
 * attached, reporting a result of false to it.
 */
package app.dialog.style;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    // Host fragment
    public final ConfirmDialog dialog;

    public CancelClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ConfirmDialog.ConfirmListener listener = dialog.listener;
        if (listener != null) {
            listener.onResult(false);
        }
    }
}
