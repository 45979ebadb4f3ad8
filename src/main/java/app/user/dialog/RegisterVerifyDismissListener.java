package app.user.dialog;

import android.content.DialogInterface;

public final class RegisterVerifyDismissListener implements DialogInterface.OnClickListener {
    public static final RegisterVerifyDismissListener INSTANCE = new RegisterVerifyDismissListener();

    /**
     * Does nothing; the dialog closes on its own after the click.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
