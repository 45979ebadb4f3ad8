/*
 * Click listener that calls launch(null, null) on the PayDialog's permissionLauncher field,
 * leaving the dialog open.
 */
package app.dialog.style;

import android.view.View;

public final class PayDialogPayClickListener implements View.OnClickListener {
    public final PayDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.permissionLauncher.launch(null, null);
    }

    public PayDialogPayClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }
}
