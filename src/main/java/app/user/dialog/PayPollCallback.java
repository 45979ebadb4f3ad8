/*
 * Polls the account after a payment until the stored VIP expiry time passes the fragment's
 * lastUpdateTime, counting down the retries left in refreshInterval.
 */
package app.user.dialog;

import android.os.Handler;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.PayInfoCallback;
import b.e.a.e.c.a.o1.api.PayInfoResponse;

public final class PayPollCallback implements PayInfoCallback {
    public final VipCenterFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public PayPollCallback(VipCenterFragment fragment, LoadingDialogFragment loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean success, final PayInfoResponse response) {
        // Each reply uses up one retry. Starting from 4, failed replies leave 3, 2 and 1 and each
        // schedules another check; the fourth failed reply leaves 0 and ends polling.
        fragment.refreshInterval -= 1L;
        if (success && AdUtils.getExpireTime(fragment.requireContext()) > fragment.lastUpdateTime) {
            loadingDialog.dismissAllowingStateLoss();
            fragment.updateVipInfo();
        } else if (fragment.refreshInterval > 0L) {
            // Ask again a second later while retries are left
            new Handler().postDelayed(new CheckVipRunnable(fragment, loadingDialog), 1000L);
        } else {
            // With no retries left, the dialog is closed and the VIP info is not refreshed.
            loadingDialog.dismissAllowingStateLoss();
        }
    }
}
