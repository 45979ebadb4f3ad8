package b.e.a.e.c.a.o1.api;

import android.app.Activity;

import app.dialog.style.AdUtils;
import app.user.dialog.LogoutResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for logout; the constructor takes the activity first, then the view.
 */
public class LogoutCallback implements Callback<LogoutResponse> {
    public final Activity activity;
    public final LogoutView callback;

    public LogoutCallback(Activity activity, LogoutView callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
        // The body may be null when the HTTP status is not successful.
        LogoutResponse body = response.body();
        // A non-null view must implement LogoutResultCallback, or the cast throws.
        if (callback != null) {
            ((LogoutResultCallback) callback).onResult(false, null);
        }
        AdUtils.handleResponse(activity, body);
    }

    @Override
    public void onFailure(Call<LogoutResponse> call, Throwable t) {
        if (callback != null) {
            ((LogoutResultCallback) callback).onResult(false, null);
        }
        // On failure the view is notified the same way as on a response, then the error is shown.
        AdUtils.showError(activity);
    }
}
