/*
 * Starts the confirm dialog's result launcher on tap, passing null input and null launch options;
 * the tap itself does not dismiss the dialog.
 */
package app.dialog.style;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    // Host fragment
    public final ConfirmDialog dialog;

    public ConfirmClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.launcher.launch(null, null);
    }
}
