package app.dialog.style;

import android.view.View;

/**
 * Cancel button of the unlock dialog: closes it without calling onReady.
 */
public final class UnlockNoClickListener implements View.OnClickListener {
    public final RewardUnlockDialog dialog;

    @Override
    public final void onClick(View view) {
        RewardUnlockDialog rewardUnlockDialog = dialog;
        // Dismissal happens first, whatever the listener.
        rewardUnlockDialog.dismiss();
        RewardUnlockDialog.RewardDialogCallback cb = rewardUnlockDialog.listener;
        if (cb != null) {
            ExitResultHolder holder = (ExitResultHolder) cb;
        }
    }

    public UnlockNoClickListener(RewardUnlockDialog dialog) {
        this.dialog = dialog;
    }
}
