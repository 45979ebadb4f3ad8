/*
 * Gates an action by position name. showUnlockOrPay either calls the listener's onReady at once,
 * or shows one of three dialogs that get the position and the listener wrapped in a holder class.
 * Whether PayConfig has a product for the position, and whether RewardPolicy allows a reward ad
 * there, together pick the dialog. Dialogs go into the child fragment manager, so the fragment
 * must be attached when this is called.
 */
package app.dialog.style;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.core.BaseActivity;
import app.core.BaseFragment;
import app.payment.config.PayConfig;

public class AdGatedFragment extends BaseFragment {
    public AdGatedFragment() {
    }

    /**
     * Passes the content layout id to the base fragment; the no-argument constructor above leaves
     * the layout to the base class default.
     */
    public AdGatedFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public void showUnlockOrPay(@NonNull final String position, @NonNull final BaseActivity.Callback listener) {
        // Skip for VIP users, when ads are disabled, or when the position is flagged in pay_manager_pref
        if (AdUtils.isTokenValid(requireContext()) || !AdUtils.getSmartPrefBoolean(requireContext(), "ads_enabled", true) || requireContext().getApplicationContext().getSharedPreferences("pay_manager_pref", Context.MODE_PRIVATE).getBoolean(position, false)) {
            listener.onReady();
            return;
        }

        DialogFragment dialog;
        String tag;
        // Product and reward both allowed gives the pay-or-reward choice; a product with no reward
        // allowed gives the plain pay dialog.
        if (new PayConfig(requireContext()).hasProduct(position)) {
            if (RewardPolicy.isRewardAllowed(adProvider, position)) {
                PayOrRewardDialog payOrRewardDialog = new PayOrRewardDialog();
                payOrRewardDialog.rewardPosition = position;
                payOrRewardDialog.listener = new RateResultHolder(listener);
                dialog = payOrRewardDialog;
                tag = "payOrRewardDialog";
            } else {
                PayDialog payDialog = new PayDialog();
                payDialog.rewardPosition = position;
                payDialog.listener = new ExitCallbackHolder(listener);
                dialog = payDialog;
                tag = "payDialog";
            }
        } else {
            // No product and no reward allowed means nothing gates this position, so the action
            // proceeds with no dialog.
            if (!RewardPolicy.isRewardAllowed(adProvider, position)) {
                listener.onReady();
                return;
            }
            RewardUnlockDialog unlockDialog = new RewardUnlockDialog();
            unlockDialog.position = position;
            unlockDialog.listener = new ExitResultHolder(listener);
            dialog = unlockDialog;
            tag = "unlockDialog";
        }
        // The tag is fixed per dialog kind, so a dialog of that kind can be found in the child
        // manager by this name.
        dialog.show(getChildFragmentManager(), tag);
    }
}
