package app.user.dialog;

import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.RechargeTypeResponse;
import b.e.a.e.c.a.o1.api.RechargeTypeView;

/**
 * Handles the recharge-type result; only the failure path reaches the dismiss.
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
            // A successful result is not handled and ends in a NullPointerException
            throw new NullPointerException();
        }
        // Reached only when success is false.
        loadingDialog.dismiss();
    }
}
