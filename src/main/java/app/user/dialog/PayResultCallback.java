package app.user.dialog;

import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.RechargeTypeResponse;
import b.e.a.e.c.a.o1.api.RechargeTypeView;

/**
 * Handles the recharge-type result: a created order starts polling the account, which closes the
 * dialog; a failure closes it here.
 */
public final class PayResultCallback implements RechargeTypeView {
    public final VipCenterFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public PayResultCallback(VipCenterFragment fragment, LoadingDialogFragment loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean success, final RechargeTypeResponse response) {
        if (success) {
            // Polls until the VIP time grows; PayPollCallback dismisses the dialog.
            fragment.refreshInterval = 4L;
            new CheckVipRunnable(fragment, loadingDialog).run();
            return;
        }
        // Reached only when success is false.
        loadingDialog.dismiss();
    }
}
