/*
 * Activity-result callback for a PayDialog: a true result dismisses the dialog and calls onReady
 * on the BaseActivity.Callback wrapped in the dialog's listener, while a false result does
 * nothing.
 */
package app.dialog.style;

import androidx.activity.result.ActivityResultCallback;

import app.core.BaseActivity;

public final class ExitDialogCallback
    implements ActivityResultCallback<Boolean> {

    public final PayDialog dialog;

    @Override
    public final void onActivityResult(Boolean result) {
        if (result) {
            dialog.dismiss();
            PayDialog.PayDialogListener listener = dialog.listener;
            if (listener != null) {
                // The cast requires the listener to be an ExitCallbackHolder; any other
                // PayDialogListener type throws ClassCastException.
                BaseActivity.Callback callback = ((ExitCallbackHolder) listener).listener;
                if (callback != null) {
                    callback.onReady();
                }
            }
        }
    }

    public ExitDialogCallback(PayDialog dialog) {
        this.dialog = dialog;
    }

}
