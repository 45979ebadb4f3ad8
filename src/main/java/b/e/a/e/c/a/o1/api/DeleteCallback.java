/*
 * Retrofit callback for the account delete call. A reply with a body and code 0 first goes to
 * AdUtils.clearUserInfo, then the optional DeleteView hears the outcome, then AdUtils.showDialog
 * gets the body. On a transport failure the view hears false with null and AdUtils shows a network
 * error instead.
 */
package b.e.a.e.c.a.o1.api;

import android.app.Activity;

import app.dialog.style.AdUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteCallback implements Callback<DeleteResponse> {
    public final Activity activity;
    public final DeleteView callback;

    public DeleteCallback(Activity activity, DeleteView callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
        // The body is null on error responses, so showDialog receives null then.
        DeleteResponse body = response.body();
        // A deleted account is no longer signed in here.
        if (body != null && body.isSuccess()) {
            AdUtils.clearUserInfo(activity);
        }
        // Success needs both a non-null body and code 0, so an error reply reports false even
        // though onResponse ran.
        if (callback != null) {
            callback.onResult(body != null && body.isSuccess(), body);
        }
        AdUtils.showDialog(activity, body);
    }

    @Override
    public void onFailure(Call<DeleteResponse> call, Throwable t) {
        if (callback != null) {
            callback.onResult(false, null);
        }
        AdUtils.showNetworkError(activity);
    }
}
