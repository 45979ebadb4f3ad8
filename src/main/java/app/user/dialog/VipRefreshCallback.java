/*
 * Completes the config refresh that VipCenterFragment starts in onStart. The loading dialog is
 * dismissed and updateVipInfo runs whether or not the request succeeded, so the labels are redrawn
 * from the stored user info either way.
 */
package app.user.dialog;

import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.PayInfoCallback;
import b.e.a.e.c.a.o1.api.PayInfoResponse;

import java.util.Objects;

public final class VipRefreshCallback implements PayInfoCallback {
    public final VipCenterFragment vipCenter;
    public final LoadingDialogFragment loadingDialog;

    public VipRefreshCallback(VipCenterFragment vipCenter, LoadingDialogFragment loadingDialog) {
        this.vipCenter = vipCenter;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onResult(boolean success, PayInfoResponse response) {
        VipCenterFragment fragment = this.vipCenter;
        LoadingDialogFragment dialog = this.loadingDialog;
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        fragment.updateVipInfo();
    }
}
