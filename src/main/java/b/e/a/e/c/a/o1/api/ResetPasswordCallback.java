package b.e.a.e.c.a.o1.api;

import android.app.Activity;

import app.dialog.style.AdUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for resetPassword; the view is always told false with a null payload.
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
        // A non-null view must implement app.user.dialog.ResetPasswordCallback, or the cast
        // throws.
        if (callback != null) {
            ((app.user.dialog.ResetPasswordCallback) callback).onResult(false, null);
        }
        // Runs after the view callback, so the view sees the result before any dialog AdUtils
        // shows.
        AdUtils.handleResponse(activity, body);
    }

    @Override
    public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
        if (callback != null) {
            ((app.user.dialog.ResetPasswordCallback) callback).onResult(false, null);
        }
        // Failure path; the same view notification is followed by the error display.
        AdUtils.showError(activity);
    }
}
