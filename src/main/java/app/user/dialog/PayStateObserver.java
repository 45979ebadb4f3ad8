package app.user.dialog;

import a.a.e.b_2;

/**
 * Starts payment only when the delivered result is true.
 */
public final class PayStateObserver implements b_2 {
    public final VipCenterFragment fragment;

    public PayStateObserver(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(final Object result) {
        // The result is unboxed as a Boolean; any other type or null throws.
        if ((Boolean) result) {
            fragment.startPay();
        }
    }
}
