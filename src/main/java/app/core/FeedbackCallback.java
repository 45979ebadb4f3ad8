/*
 * Retrofit callback that reduces a feedback request to one boolean for a ResultListener.
 */
package app.core;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 将请求是否成功通知给监听者
 */
public class FeedbackCallback implements Callback<ResponseBody> {

    public final ResultListener listener;

    public FeedbackCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A null listener is allowed, and the result is then dropped; HTTP error codes still
        // arrive here and report false through isSuccessful.
        if (listener != null) {
            listener.onResult(response.isSuccessful());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network or conversion failures also report false.
        if (listener != null) {
            listener.onResult(false);
        }
    }
}
