/*
 * Reacts to the request for a reset-password SMS code. The loading dialog closes in every case. On
 * success, focus moves to the code field and the send button is disabled while a countdown timer
 * runs.
 */
package app.user.dialog;

import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.SmsCodeCallback;
import b.e.a.e.c.a.o1.api.SmsCodeResponse;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment;

import java.util.Objects;

public final class ResetCodeSentCallback implements SmsCodeCallback {
    public final UserCenterResetPasswordFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public ResetCodeSentCallback(UserCenterResetPasswordFragment fragment, LoadingDialogFragment loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onResult(boolean success, SmsCodeResponse response) {
        Objects.requireNonNull(fragment);
        loadingDialog.dismiss();
        if (success) {
            fragment.verifyCodeInput.requestFocus();
            // Disabled before the timer starts. The timer is given 90000 ms with a 1000 ms
            // interval, which is one tick per second for 90 seconds.
            fragment.sendCodeButton.setEnabled(false);
            (new ResetPasswordCountDownTimer(fragment, 90000L, 1000L)).start();
        }
    }
}
