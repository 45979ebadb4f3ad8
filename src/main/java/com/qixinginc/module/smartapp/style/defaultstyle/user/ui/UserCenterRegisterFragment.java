/*
 * Register page for a new number: it reads "phone_number" from its arguments, shows it, and keeps
 * the agreement box, the password and code fields and the send-code button in public fields. Every
 * listener wired here is given this fragment, which is how the send-code, link and submit handlers
 * reach those fields and the number.
 */
package com.qixinginc.module.smartapp.style.defaultstyle.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.user.dialog.LoginActionListener;
import app.user.dialog.RegisterActionListener;
import app.user.dialog.RegisterSubmitListener;
import app.user.dialog.SendVerifyCodeListener;

import com.sellapk.dogsound.R;

/**
 * Register page for a new number (argument "phone_number"): agreement, password and verify code.
 */
public class UserCenterRegisterFragment extends Fragment {
    /**
     * Null until onViewCreated runs, and null if the arguments lack "phone_number".
     */
    public String phoneNumber;
    /**
     * The agreement box shown next to the privacy policy and terms links.
     */
    public CheckBox agreeCheckBox;
    public EditText passwordEdit;
    public EditText verifyCodeEdit;
    /**
     * When set, register goes without a verify code.
     */
    public boolean skipVerifyCode;
    public TextView sendCodeButton;

    public UserCenterRegisterFragment() {
        // The layout is inflated by the default onCreateView.
        super(R.layout.smartapp_defaultstyle_fragment_user_center_register);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when no arguments bundle was set, so the caller must always pass
        // one.
        phoneNumber = requireArguments().getString("phone_number");
        ((TextView) view.findViewById(R.id.phone_number)).setText(phoneNumber);
        agreeCheckBox = view.findViewById(R.id.agree);
        passwordEdit = view.findViewById(R.id.password);
        verifyCodeEdit = view.findViewById(R.id.verify_code);
        sendCodeButton = view.findViewById(R.id.btn_send_code);
        sendCodeButton.setOnClickListener(new SendVerifyCodeListener(this));
        view.findViewById(R.id.privacy_policy).setOnClickListener(new LoginActionListener(this));
        view.findViewById(R.id.terms_service).setOnClickListener(new RegisterActionListener(this));
        view.findViewById(R.id.btn_register).setOnClickListener(new RegisterSubmitListener(this));
    }
}
