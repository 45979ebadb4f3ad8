/*
 * Wraps a possibly null BaseActivity.Callback as a PayDialog.PayDialogListener so
 * ExitDialogCallback can retrieve it.
 */
package app.dialog.style;

import app.core.BaseActivity;

public final class ExitCallbackHolder
    implements PayDialog.PayDialogListener {

    public final BaseActivity.Callback listener;

    public ExitCallbackHolder(BaseActivity.Callback callback) {
        listener = callback;
    }

}
