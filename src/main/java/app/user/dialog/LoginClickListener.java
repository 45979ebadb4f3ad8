/*
 * Checks the login form and starts a login. The password is checked first; then, unless the
 * fragment's skipVerifyCode is set, the verification code is checked. If either field is empty, an
 * OK-only alert is shown and the click stops there. Once both checks pass, a loading dialog is
 * shown and AdUtils.login runs with the fragment's phone number. LoginResultCallback later closes
 * that dialog and decides where the user goes next.
 */
package app.user.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment;
import com.sellapk.dogsound.R;

public final class LoginClickListener implements View.OnClickListener {
    public final UserCenterLoginFragment fragment;

    public LoginClickListener(UserCenterLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String pwd = fragment.passwordInput.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            new AlertDialog.Builder(fragment.requireActivity()).setMessage(R.string.smartapp_default_style_user_center_register_error_empty_password).setPositiveButton(android.R.string.ok, LoginErrorDismissListener.INSTANCE).create().show();
            return;
        }
        // Stays an empty string when the code step is skipped, so login receives "" rather than
        // null.
        String code = "";
        if (!fragment.skipVerifyCode) {
            String verifyCode = fragment.verifyCodeInput.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                new AlertDialog.Builder(fragment.requireActivity()).setMessage(R.string.smartapp_default_style_user_center_register_error_empty_verify_code).setPositiveButton(android.R.string.ok, LoginDismissListener.INSTANCE).create().show();
                return;
            }

            code = verifyCode;
        }

        LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
        // Shown before the request starts, and the same instance is passed to the callback, which
        // dismisses it on success and on failure.
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        AdUtils.login(fragment.requireActivity(), fragment.phoneNumber, pwd, code, new LoginResultCallback(fragment, loadingDialog));
    }
}
