/*
 * Checks and submits the reset-password form. The new password is checked before the verification
 * code, and an empty value shows an alert and stops the submit. When both are present, a loading
 * dialog is shown and a resetPassword request is enqueued with the package name, phone number,
 * transformed password and code. ResetPasswordCallback handles the reply, and an exception while
 * building the request is reported to it as a failure.
 */
package app.user.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment;
import com.sellapk.dogsound.R;

public final class ResetPasswordSubmitListener implements View.OnClickListener {
    public final UserCenterResetPasswordFragment fragment;

    public ResetPasswordSubmitListener(UserCenterResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String pwd = fragment.passwordInput.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            new AlertDialog.Builder(fragment.requireActivity()).setMessage(R.string.smartapp_default_style_user_center_register_error_empty_password).setPositiveButton(android.R.string.ok, ResetPasswordErrorListener.INSTANCE).create().show();
        } else {
            String verifyCode = fragment.verifyCodeInput.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                new AlertDialog.Builder(fragment.requireActivity()).setMessage(R.string.smartapp_default_style_user_center_register_error_empty_verify_code).setPositiveButton(android.R.string.ok, ResetVerifyCodeErrorListener.INSTANCE).create().show();
            } else {
                LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
                loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
                Activity activity = fragment.requireActivity();
                String phoneNumber = fragment.phoneNumber;
                ResetPasswordCallback callback = new ResetPasswordCallback(fragment, loadingDialog);
                try {
                    // The password is sent only as AdUtils.md5Hex(pwd) in lower case, not as
                    // typed. The api package's ResetPasswordCallback shares its simple name with
                    // this package's class, so it is written in full; it wraps the local callback.
                    AdUtils.createApiService(activity.getApplicationContext())
                            .resetPassword(activity.getApplicationContext().getPackageName(), phoneNumber, AdUtils.md5Hex(pwd).toLowerCase(), verifyCode)
                            .enqueue(new b.e.a.e.c.a.o1.api.ResetPasswordCallback(callback, activity));
                } catch (Exception e) {
                    // Dismisses the loading dialog and leaves the user on the form.
                    callback.onResult(false, null);
                }

            }
        }
    }
}
