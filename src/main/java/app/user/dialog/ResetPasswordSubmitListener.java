package app.user.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.generated.outline.support.StringBuilderFactory;
import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;
import app.module.common.ui.style.basic.user.api.ResetPasswordRequestCallback;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment;
import com.sellapk.dogsound.R;

/**
 * Checks password and verify code, then sends the reset request; each empty field shows its own
 * alert and stops.
 */
public final class ResetPasswordSubmitListener implements View.OnClickListener {
    public final UserCenterResetPasswordFragment fragment;

    public ResetPasswordSubmitListener(UserCenterResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        UserCenterResetPasswordFragment resetFragment = fragment;
        String pwd = StringBuilderFactory.textOf(resetFragment.passwordInput);
        if (TextUtils.isEmpty(pwd)) {
            new a.b.c.j.a_2(resetFragment.requireActivity()).b(R.string.smartapp_default_style_user_center_register_error_empty_password).d(android.R.string.ok, ResetPasswordErrorListener.INSTANCE).a().show();
        } else {
            String verifyCode = StringBuilderFactory.textOf(resetFragment.verifyCodeInput);
            if (TextUtils.isEmpty(verifyCode)) {
                new a.b.c.j.a_2(resetFragment.requireActivity()).b(R.string.smartapp_default_style_user_center_register_error_empty_verify_code).d(android.R.string.ok, ResetVerifyCodeErrorListener.INSTANCE).a().show();
            } else {
                LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
                loadingDialog.show(resetFragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
                Activity activity = resetFragment.requireActivity();
                String phoneNumber = resetFragment.phoneNumber;
                ResetPasswordCallback callback = new ResetPasswordCallback(resetFragment, loadingDialog);
                try {
                    AdUtils.getApiService(activity.getApplicationContext())
                            .resetPassword(activity.getApplicationContext().getPackageName(), phoneNumber, AdUtils.encodePassword(pwd).toLowerCase(), verifyCode)
                            .U(new ResetPasswordRequestCallback(callback, activity));
                } catch (Exception e) {
                    // A failure while building or sending the request is reported as a failed
                    // result, which still dismisses the loading dialog.
                    callback.onResult(false, null);
                }

            }
        }
    }
}
