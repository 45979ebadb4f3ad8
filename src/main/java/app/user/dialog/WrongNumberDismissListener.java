/*
 * A single shared click handler that does nothing for the wrong-format phone number alert; the
 * alert closes itself.
 */
package app.user.dialog;

import android.content.DialogInterface;

public final class WrongNumberDismissListener implements DialogInterface.OnClickListener {
    public static final WrongNumberDismissListener INSTANCE = new WrongNumberDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
