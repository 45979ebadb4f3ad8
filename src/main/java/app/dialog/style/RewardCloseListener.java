package app.dialog.style;

import ads.core.AdCloseCallback;
import app.core.BaseActivity;

/**
 * Handles the rewarded ad closing for RewardUnlockDialog.
 */
public final class RewardCloseListener implements AdCloseCallback {
    public final RewardUnlockDialog dialog;

    @Override
    public final void onClosed(boolean rewarded) {
        RewardUnlockDialog rewardUnlockDialog = this.dialog;
        if (rewarded) {
            rewardUnlockDialog.dismiss();
            RewardUnlockDialog.RewardDialogCallback rewardDialogCallback = rewardUnlockDialog.listener;
            if (rewardDialogCallback != null) {
                // The listener is cast to ExitResultHolder, the only type AdGatedFragment sets, to
                // reach its ready callback.
                BaseActivity.Callback callback = ((ExitResultHolder)rewardDialogCallback).listener;
                if (callback != null)
                    callback.onReady();
            }
        } else {
            // Without a reward the dialog stays open and a fallback reward ad is loaded for
            // another try.
            rewardUnlockDialog.manager.loadDefaultReward();
        }
    }

    public RewardCloseListener(RewardUnlockDialog dialog) {
        this.dialog = dialog;
    }
}
