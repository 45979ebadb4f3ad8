package app.core;

import c.i0;

import f.d_2;
import f.f_2;
import f.u;

import app.dialog.style.SubmitResultCallback;

/**
 * 将请求是否成功通知给监听者
 */
public class ReportCallback implements f_2<i0> {

    /**
     * May be null; it is then ignored. If set, it must be a SubmitResultCallback or the cast
     * throws.
     */
    public final ReportListener listener;

    public ReportCallback(ReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(d_2<i0> call, u<i0> response) {
        // The argument is what response.a() returns, passed on as the success flag.
        if (listener != null) {
            ((SubmitResultCallback) listener).onSubmitResult(response.a());
        }
    }

    @Override
    public void b(d_2<i0> call, Throwable t) {
        // A transport failure is reported as unsuccessful.
        if (listener != null) {
            ((SubmitResultCallback) listener).onSubmitResult(false);
        }
    }
}
