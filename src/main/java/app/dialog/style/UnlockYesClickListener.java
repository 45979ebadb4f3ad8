/*
 * Yes button listener that shows the reward video for the dialog's position, with a
 * RewardCloseListener to handle the close.
 */
package app.dialog.style;

import android.view.View;

public final class UnlockYesClickListener implements View.OnClickListener {
    public final RewardUnlockDialog dialog;

    @Override
    public final void onClick(View view) {
        boolean shown = dialog.adProvider.showRewardVideo(dialog.position, new RewardCloseListener(dialog));
        // When showRewardVideo returns false, nothing is shown and the provider is asked to load
        // the default reward instead.
        if (!shown) {
            dialog.adProvider.loadDefaultReward();
        }
    }

    public UnlockYesClickListener(RewardUnlockDialog dialog) {
        this.dialog = dialog;
    }
}
