/*
 * Click handler for the register fragment that passes the host activity to AppUtils for opening a
 * page.
 */
package app.user.dialog;

import android.view.View;

import ads.core.ttad.AppUtils;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment;

/**
 * Despite its name, this opens the terms of service page.
 */
public final class RegisterActionListener implements View.OnClickListener {
    public final UserCenterRegisterFragment fragment;

    public RegisterActionListener(UserCenterRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // requireActivity throws IllegalStateException when the click arrives after the fragment
        // has detached.
        AppUtils.openTermsServicePage(fragment.requireActivity());
    }
}
