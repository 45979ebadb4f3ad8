package b.e.a.e.c.a.o1.api;

import android.app.Activity;

import app.dialog.style.AdUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for preCheck that reports to the view and then hands the result to AdUtils.
 */
public class PreCheckCallback implements Callback<PreCheckResponse> {
    public final PreCheckView callback;
    public final Activity activity;

    public PreCheckCallback(PreCheckView callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PreCheckResponse> call, Response<PreCheckResponse> response) {
        // The body is null on non-2xx responses, so showDialog may receive null.
        PreCheckResponse body = response.body();
        if (callback != null) {
            callback.onResult(body != null && body.isSuccess(), body);
        }
        AdUtils.showDialog(activity, body);
    }

    @Override
    public void onFailure(Call<PreCheckResponse> call, Throwable t) {
        if (callback != null) {
            callback.onResult(false, null);
        }
        // Network failure; the view hears false, then an error is shown.
        AdUtils.showNetworkError(activity);
    }
}
