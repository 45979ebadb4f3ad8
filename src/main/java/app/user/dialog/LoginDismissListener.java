package app.user.dialog;

import android.content.DialogInterface;

public final class LoginDismissListener implements DialogInterface.OnClickListener {
    public static final LoginDismissListener INSTANCE = new LoginDismissListener();

    /**
     * Does nothing; the dialog closes on its own after the click.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
