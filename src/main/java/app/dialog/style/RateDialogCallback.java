/*
 * Activity-result callback for PayOrRewardDialog: a true result dismisses the dialog and calls
 * onReady on the callback held by its listener, while a false result does nothing.
 */
package app.dialog.style;

import androidx.activity.result.ActivityResultCallback;

import app.core.BaseActivity;

public final class RateDialogCallback
    implements ActivityResultCallback<Boolean> {

    public final PayOrRewardDialog dialog;

    @Override
    public final void onActivityResult(Boolean result) {
        if (result) {
            dialog.dismiss();
            PayOrRewardDialog.PayOrRewardListener listener = dialog.listener;
            if (listener != null) {
                // The cast requires the listener to be a RateResultHolder; another type throws
                // ClassCastException.
                BaseActivity.Callback callback = ((RateResultHolder) listener).listener;
                if (callback != null) {
                    callback.onReady();
                }
            }
        }
    }

    public RateDialogCallback(PayOrRewardDialog dialog) {
        this.dialog = dialog;
    }

}
