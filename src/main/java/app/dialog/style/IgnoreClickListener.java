/*
 * Shared dialog button listener whose onClick does nothing, for buttons that need a listener but
 * no action.
 */
package app.dialog.style;

import android.content.DialogInterface;

public final class IgnoreClickListener implements DialogInterface.OnClickListener {

    public static final IgnoreClickListener instance = new IgnoreClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}
