/*
 * Close callback for the rewarded video started by RateClickListener. A rewarded close dismisses
 * the PayOrRewardDialog and calls onReady on the callback in its RateResultHolder. An unrewarded
 * close leaves the dialog open and reloads the default reward ad.
 */
package app.dialog.style;

import ads.core.AdCloseCallback;
import app.core.BaseActivity;

public final class RateResultCallback
    implements AdCloseCallback {

    public final PayOrRewardDialog dialog;

    @Override
    public final void onClosed(boolean rewarded) {
        if (rewarded) {
            dialog.dismiss();
            PayOrRewardDialog.PayOrRewardListener listener = dialog.listener;
            if (listener != null) {
                BaseActivity.Callback callback = ((RateResultHolder) listener).listener;
                if (callback != null) {
                    callback.onReady();
                }
            }
        } else {
            dialog.adHelper.loadDefaultReward();
        }
    }

    public RateResultCallback(PayOrRewardDialog dialog) {
        this.dialog = dialog;
    }

}
