/*
 * Handles the reset-password reply. The loading dialog is dismissed whatever the outcome. Only on
 * success is the back stack popped, which returns from the reset page to the page that opened it.
 */
package app.user.dialog;

import androidx.navigation.Navigation;

import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.ResetPasswordResponse;
import b.e.a.e.c.a.o1.api.ResetPasswordView;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment;
import com.sellapk.dogsound.R;

import java.util.Objects;

public final class ResetPasswordCallback implements ResetPasswordView {
    public final UserCenterResetPasswordFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public ResetPasswordCallback(UserCenterResetPasswordFragment fragment, LoadingDialogFragment loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    public final void onResult(boolean success, ResetPasswordResponse response) {
        Objects.requireNonNull(fragment);
        loadingDialog.dismiss();
        // On failure the user stays on the reset page with the form as entered, so they can submit
        // again.
        if (success) {
            Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).popBackStack();
        }

    }
}
