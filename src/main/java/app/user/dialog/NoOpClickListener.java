/*
 * Shared, stateless dialog button listener that does nothing, used where pressing a button should
 * just let the dialog close.
 */
package app.user.dialog;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
