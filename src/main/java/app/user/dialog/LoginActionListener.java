/*
 * Click handler for the register fragment that hands the host activity to AppUtils for opening a
 * page.
 */
package app.user.dialog;

import android.view.View;

import ads.core.ttad.AppUtils;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment;

/**
 * Despite its name, this opens the privacy policy page.
 */
public final class LoginActionListener implements View.OnClickListener {
    public final UserCenterRegisterFragment fragment;

    public LoginActionListener(UserCenterRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        AppUtils.openPrivacyPolicyPage(fragment.requireActivity());
    }
}
