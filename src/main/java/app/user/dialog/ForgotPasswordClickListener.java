/*
 * Opens the reset-password page from the login page. The phone number that the login fragment
 * already holds goes along as the "phone_number" argument, so the user does not type it again.
 */
package app.user.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment;
import com.sellapk.dogsound.R;

import java.util.Objects;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final UserCenterLoginFragment fragment;

    public ForgotPasswordClickListener(UserCenterLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(fragment);

        Bundle args = new Bundle();
        args.putString("phone_number", fragment.phoneNumber);
        // The nav controller is found through the activity's nav host, and requireActivity throws
        // if the fragment is no longer attached.
        Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).navigate(R.id.action_userCenterLoginFragment_to_userCenterResetPasswordFragment, args);
    }
}
