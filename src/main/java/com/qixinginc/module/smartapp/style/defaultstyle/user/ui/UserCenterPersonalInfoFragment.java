/*
 * Shows the logged-in account's phone number from the stored user info and wires the logout and
 * delete-account buttons to listeners that receive this fragment. Each time the view is created it
 * also starts AdUtils.fetchConfig, whose outcome goes to PersonalInfoCallback.INSTANCE.
 */
package com.qixinginc.module.smartapp.style.defaultstyle.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.style.AdUtils;
import app.user.dialog.DeleteUserClickListener;
import app.user.dialog.LogoutConfirmClickListener;
import app.user.dialog.PersonalInfoCallback;

import com.sellapk.dogsound.R;

/**
 * Personal info of the logged-in account: its phone number, logout and delete account.
 */
public class UserCenterPersonalInfoFragment extends Fragment {

    public UserCenterPersonalInfoFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_user_center_personal_info);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reading happens in onViewCreated, so the number shown is whatever is stored at the time
        // the view is created.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.phone_number))
                .setText(AdUtils.getUserInfoString(requireContext(), "key_phone_number", ""));
        // Both listeners get this fragment, which is how they act on this page after their dialog
        // or request ends.
        view.findViewById(R.id.btn_logout).setOnClickListener(new LogoutConfirmClickListener(this));
        view.findViewById(R.id.btn_delete_user).setOnClickListener(new DeleteUserClickListener(this));
        // Refreshes the stored VIP state of the account.
        AdUtils.fetchConfig(requireActivity(), PersonalInfoCallback.INSTANCE);
    }
}
