package app.user.dialog;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment;

import app.dialog.style.LoadingDialogFragment;

import b.e.a.e.c.a.o1.api.LoginCallback;
import b.e.a.e.c.a.o1.api.LoginResponse;

import java.util.Objects;

public final class RegisterResultCallback implements LoginCallback {
    public final UserCenterRegisterFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public RegisterResultCallback(UserCenterRegisterFragment userCenterRegisterFragment, LoadingDialogFragment loadingDialogFragment) {
        this.fragment = userCenterRegisterFragment;
        this.loadingDialog = loadingDialogFragment;
    }

    @Override
    public final void onResult(boolean success, LoginResponse response) {
        // Dismissed before checking success, so the loading dialog closes on both outcomes.
        loadingDialog.dismiss();
        if (success) {
            // 成功时抛出空指针异常
            Objects.requireNonNull(null);
            throw null;
        }
    }
}
