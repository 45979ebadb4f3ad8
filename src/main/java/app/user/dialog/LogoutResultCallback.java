package app.user.dialog;

import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.LogoutResponse;
import b.e.a.e.c.a.o1.api.LogoutView;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment;

/**
 * Dismisses the loading dialog on every result and closes the host activity after a successful
 * logout; a failure leaves the screen as it is.
 */
public final class LogoutResultCallback implements LogoutView {
    public final UserCenterPersonalInfoFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public LogoutResultCallback(UserCenterPersonalInfoFragment fragment, LoadingDialogFragment loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean success, final LogoutResponse response) {
        loadingDialog.dismiss();
        if (success) {
            fragment.requireActivity().finish();
        }
    }
}
