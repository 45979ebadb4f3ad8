package app.core;

import c.i0;

import f.d_2;
import f.f_2;
import f.u;

/**
 * 将请求是否成功通知给监听者
 */
public class FeedbackCallback implements f_2<i0> {

    public final ResultListener listener;

    public FeedbackCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(d_2<i0> call, u<i0> response) {
        if (listener != null) {
            listener.onResult(response.a());
        }
    }

    @Override
    public void b(d_2<i0> call, Throwable t) {
        // A network or conversion failure is reported as false.
        if (listener != null) {
            listener.onResult(false);
        }
    }
}
