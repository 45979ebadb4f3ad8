/*
 * Cancel button listener that dismisses the RewardUnlockDialog without calling onReady on its
 * listener.
 */
package app.dialog.style;

import android.view.View;

public final class UnlockNoClickListener implements View.OnClickListener {
    public final RewardUnlockDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public UnlockNoClickListener(RewardUnlockDialog dialog) {
        this.dialog = dialog;
    }
}
