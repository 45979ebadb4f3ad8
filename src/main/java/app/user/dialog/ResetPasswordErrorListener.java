/*
 * A single shared click handler that does nothing for the empty-password alert on the reset page;
 * the alert closes itself.
 */
package app.user.dialog;

import android.content.DialogInterface;

public final class ResetPasswordErrorListener implements DialogInterface.OnClickListener {
    public static final ResetPasswordErrorListener INSTANCE = new ResetPasswordErrorListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
