/*
 * Fetches the config for the VIP center's activity when run, and passes both the fragment and the
 * loading dialog into a new PayPollCallback, so the reply can reach the screen and the dialog
 * together.
 */
package app.user.dialog;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;

public final class CheckVipRunnable implements Runnable {
    public final VipCenterFragment vipCenter;
    public final LoadingDialogFragment loadingDialog;

    public CheckVipRunnable(VipCenterFragment vipCenter, LoadingDialogFragment loadingDialog) {
        this.vipCenter = vipCenter;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void run() {
        VipCenterFragment fragment = this.vipCenter;
        LoadingDialogFragment dialog = this.loadingDialog;
        AdUtils.fetchConfig(fragment.requireActivity(), new PayPollCallback(fragment, dialog));
    }
}
