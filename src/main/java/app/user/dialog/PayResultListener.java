package app.user.dialog;

import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.WechatRechargeResponse;
import b.e.a.e.c.a.o1.api.WechatRechargeView;

/**
 * Receives the outcome of a recharge request and closes the loading dialog only when the request
 * failed.
 */
public final class PayResultListener implements WechatRechargeView {
    public final VipCenterFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public PayResultListener(VipCenterFragment fragment, LoadingDialogFragment loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean success, final WechatRechargeResponse response) {
        if (success) {
            // A successful result is not handled and ends in a NullPointerException
            throw new NullPointerException();
        }
        // Only reached on failure, since the success branch above throws before this line.
        loadingDialog.dismiss();
    }
}
