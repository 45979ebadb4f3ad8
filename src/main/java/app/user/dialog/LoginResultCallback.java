package app.user.dialog;

import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.LoginCallback;
import b.e.a.e.c.a.o1.api.LoginResponse;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment;

import java.util.Objects;

/**
 * Handles the login result; on failure only the loading dialog is dismissed.
 */
public final class LoginResultCallback implements LoginCallback {
    public final UserCenterLoginFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public LoginResultCallback(UserCenterLoginFragment fragment, LoadingDialogFragment loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onResult(boolean success, LoginResponse response) {
        UserCenterLoginFragment loginFragment = this.fragment;
        LoadingDialogFragment dialog = this.loadingDialog;
        Objects.requireNonNull(loginFragment);
        // Dismisses first so the dialog is gone before the success path throws.
        dialog.dismiss();
        if (success) {
            // The success path ends in a NullPointerException.
            Objects.requireNonNull(null);
            throw null;
        }
    }
}
