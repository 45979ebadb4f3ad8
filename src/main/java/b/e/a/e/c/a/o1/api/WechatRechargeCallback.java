package b.e.a.e.c.a.o1.api;

import android.app.Activity;

import app.dialog.style.AdUtils;
import app.user.dialog.PayResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the WeChat order; it casts to PayResultListener, not PayResultCallback.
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
        // A non-null view must implement PayResultListener, or the cast throws.
        if (callback != null) {
            ((PayResultListener) callback).onResult(false, null);
        }
        AdUtils.handleResponse(activity, body);
    }

    @Override
    public void onFailure(Call<WechatRechargeResponse> call, Throwable t) {
        if (callback != null) {
            ((PayResultListener) callback).onResult(false, null);
        }
        // On failure the view gets the same false/null result before the error is shown.
        AdUtils.showError(activity);
    }
}
