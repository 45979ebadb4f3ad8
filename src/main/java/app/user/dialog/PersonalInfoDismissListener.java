/*
 * A single shared dialog button handler with no state that does nothing; AlertDialog's default
 * behaviour dismisses the dialog.
 */
package app.user.dialog;

import android.content.DialogInterface;

public final class PersonalInfoDismissListener implements DialogInterface.OnClickListener {
    public static final PersonalInfoDismissListener INSTANCE = new PersonalInfoDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
