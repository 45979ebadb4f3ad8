/*
 * Click handler for a PayOrRewardDialog that calls launch on the dialog's permissionLauncher with
 * two null arguments, whichever view was clicked.
 */
package app.dialog.style;

import android.view.View;

public final class DialogDismissClickListener
    implements View.OnClickListener {

    public final PayOrRewardDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.permissionLauncher.launch(null, null);
    }

    public DialogDismissClickListener(PayOrRewardDialog dialog) {
        this.dialog = dialog;
    }

}
