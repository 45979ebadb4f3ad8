package b.e.a.e.c.a.o1.api;

import android.app.Activity;

import app.dialog.style.AdUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the WeChat order; the view hears whether the service reported success.
 */
public class WechatRechargeCallback implements Callback<WechatRechargeResponse> {
    public final WechatRechargeView callback;
    public final Activity activity;

    public WechatRechargeCallback(WechatRechargeView callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<WechatRechargeResponse> call, Response<WechatRechargeResponse> response) {
        WechatRechargeResponse body = response.body();
        if (callback != null) {
            callback.onResult(body != null && body.isSuccess(), body);
        }
        AdUtils.showDialog(activity, body);
    }

    @Override
    public void onFailure(Call<WechatRechargeResponse> call, Throwable t) {
        if (callback != null) {
            callback.onResult(false, null);
        }
        // On failure the view gets false/null before the error is shown.
        AdUtils.showNetworkError(activity);
    }
}
