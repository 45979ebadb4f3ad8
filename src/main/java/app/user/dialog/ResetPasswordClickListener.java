/*
 * Handles the send-code button on the reset-password page. It shows a loading dialog and calls
 * AdUtils.sendVerifyCode for the fragment's phone number. ResetCodeSentCallback closes the dialog
 * and starts the resend countdown.
 */
package app.user.dialog;

import android.view.View;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment;

import java.util.Objects;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final UserCenterResetPasswordFragment fragment;

    public ResetPasswordClickListener(UserCenterResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(fragment);

        LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
        // The same dialog instance is handed to the callback, which is what dismisses it.
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        AdUtils.sendVerifyCode(fragment.requireActivity(), fragment.phoneNumber, new ResetCodeSentCallback(fragment, loadingDialog));
    }
}
