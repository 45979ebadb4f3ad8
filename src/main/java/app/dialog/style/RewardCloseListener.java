/*
 * Handles the close of a reward ad shown from a RewardUnlockDialog. If the ad was rewarded, it
 * dismisses the dialog and calls onReady on the callback held by the dialog's listener. Otherwise
 * it asks the dialog's ad provider to load the default reward, and the dialog stays open.
 */
package app.dialog.style;

import ads.core.AdCloseCallback;
import app.core.BaseActivity;

public final class RewardCloseListener implements AdCloseCallback {
    public final RewardUnlockDialog dialog;

    @Override
    public final void onClosed(boolean rewarded) {
        if (rewarded) {
            dialog.dismiss();
            RewardUnlockDialog.RewardDialogCallback rewardDialogCallback = dialog.listener;
            if (rewardDialogCallback != null) {
                // The cast assumes the listener is an ExitResultHolder, as AdGatedFragment sets
                // it; any other RewardDialogCallback would throw ClassCastException.
                BaseActivity.Callback callback = ((ExitResultHolder)rewardDialogCallback).listener;
                if (callback != null)
                    callback.onReady();
            }
        } else {
            dialog.adProvider.loadDefaultReward();
        }
    }

    public RewardCloseListener(RewardUnlockDialog dialog) {
        this.dialog = dialog;
    }
}
