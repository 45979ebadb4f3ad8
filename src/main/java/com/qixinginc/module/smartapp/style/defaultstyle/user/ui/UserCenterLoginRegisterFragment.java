/*
 * First page of the user center: btn_next hands PhoneNumberSubmitListener this fragment and the
 * phone input itself. The listener therefore reads the number when the button is tapped, not when
 * the view is built.
 */
package com.qixinginc.module.smartapp.style.defaultstyle.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.user.dialog.PhoneNumberSubmitListener;

import com.sellapk.dogsound.R;

/**
 * Phone page of the user center: the number typed here decides between login and register.
 */
public class UserCenterLoginRegisterFragment extends Fragment {

    public UserCenterLoginRegisterFragment() {
        // The layout is inflated by the default onCreateView.
        super(R.layout.smartapp_defaultstyle_fragment_user_center_login_register);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText phoneInput = view.findViewById(R.id.phone_number);
        view.findViewById(R.id.btn_next).setOnClickListener(new PhoneNumberSubmitListener(this, phoneInput));
    }
}
