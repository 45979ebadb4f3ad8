/*
 * Validates the register form on click, then calls AdUtils.login. The checks run in order: the
 * agreement box is ticked, the password is not empty, and the verify code is not empty unless
 * fragment.skipVerifyCode is set. The first failed check shows an alert with one OK button whose
 * listener does nothing beyond the dialog closing. When all checks pass, a loading dialog is shown
 * and RegisterResultCallback handles the reply.
 */
package app.user.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment;
import com.sellapk.dogsound.R;

public final class RegisterSubmitListener implements View.OnClickListener {
    public final UserCenterRegisterFragment fragment;

    public RegisterSubmitListener(UserCenterRegisterFragment userCenterRegisterFragment) {
        this.fragment = userCenterRegisterFragment;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder;
        DialogInterface.OnClickListener listener;
        // Agreement is checked first, so an unticked box is reported even when the password and
        // code are also empty.
        if (!fragment.agreeCheckBox.isChecked()) {
            builder = new AlertDialog.Builder(fragment.requireActivity());
            builder.setMessage(R.string.smartapp_default_style_user_center_register_error_not_agree);
            listener = RegisterAgreementDismissListener.INSTANCE;
        } else {
            String password = fragment.passwordEdit.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                String verifyCode;
                if (!fragment.skipVerifyCode) {
                    verifyCode = fragment.verifyCodeEdit.getText().toString();
                    if (TextUtils.isEmpty(verifyCode)) {
                        builder = new AlertDialog.Builder(fragment.requireActivity());
                        builder.setMessage(R.string.smartapp_default_style_user_center_register_error_empty_verify_code);
                        listener = RegisterVerifyDismissListener.INSTANCE;
                        // This alert is shown and the method returns here; without the return, the
                        // code would go on to the loading dialog and the login call.
                        builder.setPositiveButton(android.R.string.ok, listener);
                        builder.create().show();
                        return;
                    }
                } else {
                    // With skipVerifyCode set, an empty string is sent as the code.
                    verifyCode = "";
                }
                // 显示加载对话框并提交注册
                LoadingDialogFragment dialog = new LoadingDialogFragment();
                dialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
                AdUtils.login(fragment.requireActivity(), fragment.phoneNumber, password, verifyCode,
                        new RegisterResultCallback(fragment, dialog));
                return;
            }
            // Reached only when the password is empty.
            builder = new AlertDialog.Builder(fragment.requireActivity());
            builder.setMessage(R.string.smartapp_default_style_user_center_register_error_empty_password);
            listener = RegisterPasswordDismissListener.INSTANCE;
        }
        builder.setPositiveButton(android.R.string.ok, listener);
        builder.create().show();
    }
}
