/*
 * Handles the SMS code reply for the login page. The loading dialog is dismissed in every case.
 * Only on success does focus move to the code input, the send button get disabled and a
 * LoginCountDownTimer start.
 */
package app.user.dialog;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment;

import app.dialog.style.LoadingDialogFragment;

import b.e.a.e.c.a.o1.api.SmsCodeCallback;
import b.e.a.e.c.a.o1.api.SmsCodeResponse;

public final class LoginSendCodeCallback implements SmsCodeCallback {
    public final UserCenterLoginFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public LoginSendCodeCallback(UserCenterLoginFragment userCenterLoginFragment, LoadingDialogFragment loadingDialogFragment) {
        this.fragment = userCenterLoginFragment;
        this.loadingDialog = loadingDialogFragment;
    }

    @Override
    public final void onResult(boolean success, SmsCodeResponse smsCodeResponse) {
        loadingDialog.dismiss();
        if (success) {
            fragment.verifyCodeInput.requestFocus();
            fragment.sendCodeButton.setEnabled(false);
            // 90,000 ms in 1,000 ms steps gives 90 ticks of one second; the timer enables the
            // button again when it ends.
            new LoginCountDownTimer(fragment, 90000, 1000).start();
        }
    }
}
