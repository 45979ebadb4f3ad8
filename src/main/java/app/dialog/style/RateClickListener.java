/*
 * Button handler in PayOrRewardDialog that tries to show a rewarded video at the dialog's
 * rewardPosition; if showRewardVideo returns false, it loads the default reward ad instead.
 */
package app.dialog.style;

import android.view.View;

public final class RateClickListener
    implements View.OnClickListener {

    public final PayOrRewardDialog dialog;

    @Override
    public final void onClick(View view) {
        if (!dialog.adHelper.showRewardVideo(dialog.rewardPosition, new RateResultCallback(dialog))) {
            dialog.adHelper.loadDefaultReward();
        }
    }

    public RateClickListener(PayOrRewardDialog dialog) {
        this.dialog = dialog;
    }

}
