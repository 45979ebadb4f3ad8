/*
 * Retrofit callback for the logout call, in the same order as the delete callback. A successful
 * body triggers AdUtils.clearUserInfo, then the optional LogoutView hears the outcome, then
 * AdUtils.showDialog gets the body, which is null when the reply was not successful.
 */
package b.e.a.e.c.a.o1.api;

import android.app.Activity;

import app.dialog.style.AdUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutCallback implements Callback<LogoutResponse> {
    public final Activity activity;
    public final LogoutView callback;

    public LogoutCallback(Activity activity, LogoutView callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
        LogoutResponse body = response.body();
        // User info is cleared before the view is called, so the view runs after the clearing.
        if (body != null && body.isSuccess()) {
            AdUtils.clearUserInfo(activity);
        }
        if (callback != null) {
            callback.onResult(body != null && body.isSuccess(), body);
        }
        AdUtils.showDialog(activity, body);
    }

    @Override
    public void onFailure(Call<LogoutResponse> call, Throwable t) {
        if (callback != null) {
            callback.onResult(false, null);
        }
        // On failure the view hears false first, then the error is shown.
        AdUtils.showNetworkError(activity);
    }
}
