/*
 * Shared dialog button handler whose onClick is empty, so pressing the button only closes the
 * dialog.
 */
package app.dialog.style;

import android.content.DialogInterface;

public final class NoOpClickListener
    implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }

}
