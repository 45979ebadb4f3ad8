package app.dialog.style;

import app.core.BaseActivity;

/**
 * Handles the boolean result delivered to a PayDialog; only a true result closes the dialog and
 * reports success through the holder's callback.
 */
public final class ExitDialogCallback
    implements a.a.e.b_2 {

    public final PayDialog dialog;

    @Override
    public final void a(Object o) {
        PayDialog dialog = this.dialog;
        Boolean result = (Boolean) o;
        if (result) {
            dialog.dismiss();
            PayDialog.PayDialogListener listener = dialog.listener;
            if (listener != null) {
                // The listener must be an ExitCallbackHolder, or this cast throws.
                BaseActivity.Callback callback = ((ExitCallbackHolder) listener).listener;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }
    }

    public ExitDialogCallback(PayDialog dialog) {
        this.dialog = dialog;
    }

}
