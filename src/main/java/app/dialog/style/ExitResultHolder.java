package app.dialog.style;

import app.core.BaseActivity;

/**
 * Holds the callback for RewardUnlockDialog results; the callback may be null.
 */
public final class ExitResultHolder
    implements RewardUnlockDialog.RewardDialogCallback {

    public final BaseActivity.Callback listener;

    public ExitResultHolder(BaseActivity.Callback callback) {
        listener = callback;
    }

}
