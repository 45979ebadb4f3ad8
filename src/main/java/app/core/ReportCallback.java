/*
 * Retrofit callback that reports a request's outcome to a ReportListener as a single boolean.
 */
package app.core;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.dialog.style.SubmitResultCallback;

/**
 * 将请求是否成功通知给监听者
 */
public class ReportCallback implements Callback<ResponseBody> {

    /**
     * ReportListener declares no methods, so the listener is cast to SubmitResultCallback to
     * deliver the result; any non-null listener must be of that type.
     */
    public final ReportListener listener;

    public ReportCallback(ReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The argument is what response.isSuccessful() returns, passed on as the success flag.
        if (listener != null) {
            ((SubmitResultCallback) listener).onResult(response.isSuccessful());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network or conversion failures report false; a null listener drops the result.
        if (listener != null) {
            ((SubmitResultCallback) listener).onResult(false);
        }
    }
}
