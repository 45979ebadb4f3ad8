/*
 * Handles the SMS code reply for the register page. The loading dialog is dismissed in every case.
 * Only on success does focus move to the code field, the send button get disabled and a
 * RegisterCountDownTimer start.
 */
package app.user.dialog;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment;

import app.dialog.style.LoadingDialogFragment;

import b.e.a.e.c.a.o1.api.SmsCodeCallback;
import b.e.a.e.c.a.o1.api.SmsCodeResponse;

public final class SendVerifyCodeCallback implements SmsCodeCallback {
    public final UserCenterRegisterFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public SendVerifyCodeCallback(UserCenterRegisterFragment userCenterRegisterFragment, LoadingDialogFragment loadingDialogFragment) {
        this.fragment = userCenterRegisterFragment;
        this.loadingDialog = loadingDialogFragment;
    }

    @Override
    public final void onResult(boolean success, SmsCodeResponse response) {
        loadingDialog.dismiss();
        if (success) {
            fragment.verifyCodeEdit.requestFocus();
            fragment.sendCodeButton.setEnabled(false);
            // 90,000 ms in 1,000 ms steps gives 90 ticks of one second; the timer enables the
            // button again when it ends.
            new RegisterCountDownTimer(fragment, 90000, 1000).start();
        }
    }
}
