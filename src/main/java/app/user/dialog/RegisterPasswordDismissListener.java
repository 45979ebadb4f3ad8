package app.user.dialog;

import android.content.DialogInterface;

public final class RegisterPasswordDismissListener implements DialogInterface.OnClickListener {
    public static final RegisterPasswordDismissListener INSTANCE = new RegisterPasswordDismissListener();

    /**
     * Does nothing; the dialog closes on its own after the click.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
