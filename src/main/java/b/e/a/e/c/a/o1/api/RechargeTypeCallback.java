/*
 * Handles createRechargeOrder replies. The optional view gets true only when a body arrived with
 * code 0, then AdUtils.showDialog runs with the body, which is null for unsuccessful replies. On
 * transport failure the view gets false with null and a network error is shown. Unlike the delete
 * and logout callbacks, no user info is cleared.
 */
package b.e.a.e.c.a.o1.api;

import android.app.Activity;

import app.dialog.style.AdUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for createRechargeOrder; the view hears whether the service reported success.
 */
public class RechargeTypeCallback implements Callback<RechargeTypeResponse> {
    public final RechargeTypeView callback;
    public final Activity activity;

    public RechargeTypeCallback(RechargeTypeView callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RechargeTypeResponse> call, Response<RechargeTypeResponse> response) {
        RechargeTypeResponse body = response.body();
        if (callback != null) {
            callback.onResult(body != null && body.isSuccess(), body);
        }
        AdUtils.showDialog(activity, body);
    }

    @Override
    public void onFailure(Call<RechargeTypeResponse> call, Throwable t) {
        if (callback != null) {
            callback.onResult(false, null);
        }
        AdUtils.showNetworkError(activity);
    }
}
