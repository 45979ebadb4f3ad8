/*
 * Adapts the pay-info callback to StartLoadingFragment.Callback. The success flag is passed on and
 * the PayInfoResponse is dropped, so the next step learns only whether the fetch worked.
 */
package app.dialog.style;

import com.qixinginc.module.smartapp.style.defaultstyle.StartLoadingFragment;

import b.e.a.e.c.a.o1.api.PayInfoCallback;
import b.e.a.e.c.a.o1.api.PayInfoResponse;

public final class PayCallbackAdapter implements PayInfoCallback {
    public final StartLoadingFragment.Callback callback;

    @Override
    public final void onResult(boolean success, PayInfoResponse response) {
        StartLoadingFragment.Callback callback = this.callback;
        callback.onComplete(success);
    }

    public PayCallbackAdapter(StartLoadingFragment.Callback callback) {
        this.callback = callback;
    }
}
