/*
 * A single shared click handler that does nothing for the empty-verification-code alert on the
 * reset page; the alert closes itself.
 */
package app.user.dialog;

import android.content.DialogInterface;

public final class ResetVerifyCodeErrorListener implements DialogInterface.OnClickListener {
    public static final ResetVerifyCodeErrorListener INSTANCE = new ResetVerifyCodeErrorListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
