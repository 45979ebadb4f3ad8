package app.dialog.style;

import android.view.View;

/**
 * Cancel button of PayDialog: closes it without calling onReady.
 */
public final class PayDialogNoClickListener implements View.OnClickListener {
    public final PayDialog dialog;

    @Override
    public final void onClick(View view) {
        PayDialog payDialog = dialog;
        payDialog.dismiss();
        PayDialog.PayDialogListener payDialogListener = payDialog.listener;
        if (payDialogListener != null) {
            ExitCallbackHolder holder = (ExitCallbackHolder) payDialogListener;
        }
    }

    public PayDialogNoClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }
}
