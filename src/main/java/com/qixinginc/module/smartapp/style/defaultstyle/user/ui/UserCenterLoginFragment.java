/*
 * Login page for a number that is already registered: it reads "phone_number" from its arguments,
 * shows it, and wires the send-code, forgot-password and login buttons to listeners that each
 * receive this fragment. That is how they reach the public fields holding the number, the password
 * and code inputs and the send-code button.
 */
package com.qixinginc.module.smartapp.style.defaultstyle.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.user.dialog.ForgotPasswordClickListener;
import app.user.dialog.LoginClickListener;
import app.user.dialog.LoginSendCodeListener;

import com.sellapk.dogsound.R;

/**
 * Login page for a registered number (argument "phone_number"): password and verify code.
 */
public class UserCenterLoginFragment extends Fragment {
    /**
     * Filled in onViewCreated and null before it; also null when the arguments carry no
     * "phone_number".
     */
    public String phoneNumber;
    public EditText passwordInput;
    public EditText verifyCodeInput;
    /**
     * When set, login goes without a verify code.
     */
    public boolean skipVerifyCode;
    /**
     * Kept as a field so the listeners can reach the button that sends the code.
     */
    public TextView sendCodeButton;

    public UserCenterLoginFragment() {
        // The layout given to the Fragment constructor is inflated by the default onCreateView, so
        // no override is needed.
        super(R.layout.smartapp_defaultstyle_fragment_user_center_login);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when the fragment was created without an arguments bundle.
        phoneNumber = requireArguments().getString("phone_number");
        ((TextView) view.findViewById(R.id.phone_number)).setText(phoneNumber);
        passwordInput = view.findViewById(R.id.password);
        verifyCodeInput = view.findViewById(R.id.verify_code);
        sendCodeButton = view.findViewById(R.id.btn_send_code);
        sendCodeButton.setOnClickListener(new LoginSendCodeListener(this));
        view.findViewById(R.id.forgot_password).setOnClickListener(new ForgotPasswordClickListener(this));
        view.findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this));
    }
}
