/*
 * Receives the launcher's Boolean result for the confirm dialog. Only a true result closes the
 * dialog and then tells the listener true; false leaves the dialog open and the listener uncalled.
 */
package app.dialog.style;

import androidx.activity.result.ActivityResultCallback;

public final class ConfirmResultCallback implements ActivityResultCallback<Boolean> {

    // Host fragment
    public final ConfirmDialog dialog;

    public ConfirmResultCallback(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onActivityResult(Boolean result) {
        if (result) {
            dialog.dismiss();
            ConfirmDialog.ConfirmListener listener = dialog.listener;
            if (listener != null) {
                listener.onResult(true);
            }
        }
    }
}
