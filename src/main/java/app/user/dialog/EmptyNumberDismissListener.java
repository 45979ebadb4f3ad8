/*
 * A single shared click handler that does nothing for the empty-number alert's OK button;
 * AlertDialog closes itself on that click.
 */
package app.user.dialog;

import android.content.DialogInterface;

public final class EmptyNumberDismissListener implements DialogInterface.OnClickListener {
    public static final EmptyNumberDismissListener INSTANCE = new EmptyNumberDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
