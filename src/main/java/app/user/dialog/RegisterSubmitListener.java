package app.user.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;
import app.util.ViewTextUtils;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment;
import com.sellapk.dogsound.R;

/**
 * Validates the register form in order: agreement, password, then verify code, and shows the first
 * error as an OK dialog.
 */
public final class RegisterSubmitListener implements View.OnClickListener {
    public final UserCenterRegisterFragment fragment;

    public RegisterSubmitListener(UserCenterRegisterFragment userCenterRegisterFragment) {
        this.fragment = userCenterRegisterFragment;
    }

    @Override
    public final void onClick(View view) {
        UserCenterRegisterFragment registerFragment = this.fragment;
        a.b.c.j.a_2 builder;
        DialogInterface.OnClickListener listener;
        if (!registerFragment.agreeCheckBox.isChecked()) {
            builder = new a.b.c.j.a_2(registerFragment.requireActivity());
            builder.b(R.string.smartapp_default_style_user_center_register_error_not_agree);
            listener = RegisterAgreementDismissListener.INSTANCE;
        } else {
            String password = ViewTextUtils.getText(registerFragment.passwordEdit);
            if (!TextUtils.isEmpty(password)) {
                String verifyCode;
                // When skipVerifyCode is set, an empty string is sent as the code rather than
                // reading the field.
                if (!registerFragment.skipVerifyCode) {
                    verifyCode = ViewTextUtils.getText(registerFragment.verifyCodeEdit);
                    if (TextUtils.isEmpty(verifyCode)) {
                        builder = new a.b.c.j.a_2(registerFragment.requireActivity());
                        builder.b(R.string.smartapp_default_style_user_center_register_error_empty_verify_code);
                        listener = RegisterVerifyDismissListener.INSTANCE;
                        // This branch shows its own dialog and returns, so it never reaches the
                        // shared show below.
                        builder.d(android.R.string.ok, listener);
                        builder.a().show();
                        return;
                    }
                } else {
                    verifyCode = "";
                }
                // 显示加载对话框并提交注册
                LoadingDialogFragment dialog = new LoadingDialogFragment();
                dialog.show(registerFragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
                AdUtils.register(registerFragment.requireActivity(), registerFragment.phoneNumber, password, verifyCode,
                        new RegisterResultCallback(registerFragment, dialog));
                return;
            }
            // Reached only when the password is empty.
            builder = new a.b.c.j.a_2(registerFragment.requireActivity());
            builder.b(R.string.smartapp_default_style_user_center_register_error_empty_password);
            listener = RegisterPasswordDismissListener.INSTANCE;
        }
        builder.d(android.R.string.ok, listener);
        builder.a().show();
    }
}
