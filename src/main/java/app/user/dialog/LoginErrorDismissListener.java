/*
 * A single shared click handler that does nothing for the empty-password alert on the login page;
 * the alert closes itself.
 */
package app.user.dialog;

import android.content.DialogInterface;

public final class LoginErrorDismissListener implements DialogInterface.OnClickListener {
    public static final LoginErrorDismissListener INSTANCE = new LoginErrorDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
