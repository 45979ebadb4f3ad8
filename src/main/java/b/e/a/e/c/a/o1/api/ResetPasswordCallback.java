package b.e.a.e.c.a.o1.api;

import android.app.Activity;

import app.dialog.style.AdUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for resetPassword; the view hears whether the service reported success.
 */
public class ResetPasswordCallback implements Callback<ResetPasswordResponse> {
    public final ResetPasswordView callback;
    public final Activity activity;

    public ResetPasswordCallback(ResetPasswordView callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
        ResetPasswordResponse body = response.body();
        if (callback != null) {
            callback.onResult(body != null && body.isSuccess(), body);
        }
        // Runs after the view callback, so the view sees the result before any dialog AdUtils
        // shows.
        AdUtils.showDialog(activity, body);
    }

    @Override
    public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
        if (callback != null) {
            callback.onResult(false, null);
        }
        // Failure path; the view hears false, then the error is displayed.
        AdUtils.showNetworkError(activity);
    }
}
