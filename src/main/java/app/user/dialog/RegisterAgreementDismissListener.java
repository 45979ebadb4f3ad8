package app.user.dialog;

import android.content.DialogInterface;

public final class RegisterAgreementDismissListener implements DialogInterface.OnClickListener {
    public static final RegisterAgreementDismissListener INSTANCE = new RegisterAgreementDismissListener();

    /**
     * Does nothing; the dialog closes on its own after the click.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
