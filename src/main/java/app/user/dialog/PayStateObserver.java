/*
 * Activity result callback for the VIP center that calls startPay only when the returned Boolean
 * is true; false leaves the screen unchanged.
 */
package app.user.dialog;

import androidx.activity.result.ActivityResultCallback;

public final class PayStateObserver implements ActivityResultCallback<Boolean> {
    public final VipCenterFragment fragment;

    public PayStateObserver(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(final Boolean result) {
        // A null result throws when unboxed.
        if (result) {
            fragment.startPay();
        }
    }
}
