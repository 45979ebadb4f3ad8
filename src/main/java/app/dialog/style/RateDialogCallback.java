package app.dialog.style;

import app.core.BaseActivity;

public final class RateDialogCallback
    implements a.a.e.b_2 {

    public final PayOrRewardDialog dialog;

    /**
     * Only a true result dismisses the dialog and notifies; false is ignored.
     */
    @Override
    public final void a(Object o) {
        PayOrRewardDialog dialog = this.dialog;
        Boolean result = (Boolean) o;
        if (result) {
            dialog.dismiss();
            PayOrRewardDialog.PayOrRewardListener listener = dialog.listener;
            if (listener != null) {
                // The listener must be a RateResultHolder, or this cast throws.
                BaseActivity.Callback callback = ((RateResultHolder) listener).listener;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }
    }

    public RateDialogCallback(PayOrRewardDialog dialog) {
        this.dialog = dialog;
    }

}
