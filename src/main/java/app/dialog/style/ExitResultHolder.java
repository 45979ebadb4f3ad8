package app.dialog.style;

import app.core.BaseActivity;

/**
 * Holds the callback for RewardDialog results; the callback may be null.
 */
public final class ExitResultHolder
    implements RewardDialog.RewardDialogCallback {

    public final BaseActivity.Callback listener;

    public ExitResultHolder(BaseActivity.Callback callback) {
        listener = callback;
    }

}
