/*
 * Reset-password page for a given number (argument "phone_number"): it shows the number and keeps
 * the new-password and code inputs and the send-code button in public fields. The send-code and
 * submit listeners are handed this fragment, which is how they reach those fields.
 */
package com.qixinginc.module.smartapp.style.defaultstyle.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.user.dialog.ResetPasswordClickListener;
import app.user.dialog.ResetPasswordSubmitListener;

import com.sellapk.dogsound.R;

/**
 * Reset password page (argument "phone_number"): new password and verify code.
 */
public class UserCenterResetPasswordFragment extends Fragment {
    /**
     * Set in onViewCreated; null before it or when the argument is absent.
     */
    public String phoneNumber;
    public EditText passwordInput;
    public EditText verifyCodeInput;
    /**
     * A field so ResetPasswordClickListener can reach the button it was attached to.
     */
    public TextView sendCodeButton;

    public UserCenterResetPasswordFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_user_center_reset_password);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment has no arguments bundle.
        phoneNumber = requireArguments().getString("phone_number");
        ((TextView) view.findViewById(R.id.phone_number)).setText(phoneNumber);
        passwordInput = view.findViewById(R.id.password);
        verifyCodeInput = view.findViewById(R.id.verify_code);
        sendCodeButton = view.findViewById(R.id.btn_send_code);
        sendCodeButton.setOnClickListener(new ResetPasswordClickListener(this));
        view.findViewById(R.id.btn_submit).setOnClickListener(new ResetPasswordSubmitListener(this));
    }
}
