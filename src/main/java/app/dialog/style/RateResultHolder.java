/*
 * Wraps a possibly null BaseActivity.Callback as a PayOrRewardListener; RateDialogCallback and
 * RateResultCallback cast to this class to reach it.
 */
package app.dialog.style;

import app.core.BaseActivity;

public final class RateResultHolder
    implements PayOrRewardDialog.PayOrRewardListener {

    public final BaseActivity.Callback listener;

    public RateResultHolder(BaseActivity.Callback callback) {
        listener = callback;
    }

}
