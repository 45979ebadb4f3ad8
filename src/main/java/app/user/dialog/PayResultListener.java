package app.user.dialog;

import app.dialog.style.LoadingDialogFragment;
import app.wxpay.entry.WxConfig;
import b.e.a.e.c.a.o1.api.WechatRechargeResponse;
import b.e.a.e.c.a.o1.api.WechatRechargeView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives the outcome of a WeChat recharge request: the order is handed to WeChat as a PayReq,
 * whose result comes back through WxPayEntryActivity's broadcast (AccountRefreshReceiver).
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
            loadingDialog.dismiss();
            // The entry activity registers the same app id when WeChat answers.
            WxConfig.appId = response.appId;
            IWXAPI api = WXAPIFactory.createWXAPI(fragment.requireContext(), null);
            api.registerApp(response.appId);
            PayReq req = new PayReq();
            req.appId = response.appId;
            req.partnerId = response.partnerId;
            req.prepayId = response.prepayId;
            req.packageValue = response.packageValue;
            req.nonceStr = response.nonceStr;
            req.timeStamp = response.timeStamp;
            req.sign = response.sign;
            api.sendReq(req);
            return;
        }
        // Only reached on failure, since the success branch above returns.
        loadingDialog.dismiss();
    }
}
