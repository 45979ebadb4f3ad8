/*
 * Receives pay callbacks from the WeChat SDK. onCreate builds the API, registers WxConfig.appId
 * and hands the launching intent to the SDK with this activity as handler, and onNewIntent does
 * the same for a re-delivered intent. The SDK then calls onReq or onResp. A successful pay
 * response sends a local broadcast announcing a pay-status change, while cancel and communication
 * errors are only logged in test mode. Every response ends the activity.
 */
package app.wxpay.entry;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.core.BaseActivity;
import app.core.SmartConfig;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public static final String TAG = WxPayEntryActivity.class.getSimpleName();

    public IWXAPI api;

    @Override
    public void onReq(BaseReq req) {
        // Requests are only logged, and only pay requests in test mode.
        if (req instanceof PayReq) {
            PayReq payReq = (PayReq) req;
            if (SmartConfig.instance.isTestMode()) {
                String message = "WeChatPay onResp,  resp: " + new Gson().toJson(payReq);
                Log.d(TAG, message);
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are inspected; other types and other error codes pass through with no
        // action.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp resp = (PayResp) baseResp;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK: {
                    // Success is announced through a local broadcast with no extras, so receivers
                    // learn only that the status changed.
                    LocalBroadcastManager.getInstance(getApplicationContext())
                            .sendBroadcast(new Intent("com.qixinginc.module.smartapp.ACTION_WECHAT_PAY_STATUS_CHANGED"));
                    break;
                }
                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    if (SmartConfig.instance.isTestMode()) {
                        String message = "WeChatPay onResp,  user canceled";
                        Log.d(TAG, message);
                    }
                    break;
                }
                case BaseResp.ErrCode.ERR_COMM: {
                    if (SmartConfig.instance.isTestMode()) {
                        String message = "WeChatPay onResp,  resp: " + new Gson().toJson(resp);
                        Log.d(TAG, message);
                    }
                    break;
                }
            }
        }
        // finish runs for every response, whatever its type or code, so the activity closes once
        // the SDK has delivered a result.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        api.registerApp(WxConfig.appId);
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

}
