/*
 * Handles the outcome of the login call made from the register page. The loading dialog is
 * dismissed in every case, and a failure does nothing more. On success, the activity either
 * returns RESULT_OK with extra_is_login set to true and finishes, or navigates from the register
 * page to the personal info page.
 */
package app.user.dialog;

import android.app.Activity;
import android.content.Intent;

import androidx.navigation.Navigation;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment;
import com.sellapk.dogsound.R;

import app.dialog.style.LoadingDialogFragment;

import b.e.a.e.c.a.o1.api.LoginCallback;
import b.e.a.e.c.a.o1.api.LoginResponse;


public final class RegisterResultCallback implements LoginCallback {
    public final UserCenterRegisterFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public RegisterResultCallback(UserCenterRegisterFragment userCenterRegisterFragment, LoadingDialogFragment loadingDialogFragment) {
        this.fragment = userCenterRegisterFragment;
        this.loadingDialog = loadingDialogFragment;
    }

    @Override
    public final void onResult(boolean success, LoginResponse response) {
        loadingDialog.dismiss();
        if (success) {
            Activity activity = fragment.requireActivity();
            // Opened for a result (LoginContract, mode 2): report the login and close.
            if (activity.getIntent().getIntExtra("extra_mode", 0) == 2) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_is_login", true));
                activity.finish();
            } else {
                // Any extra_mode other than 2 takes this navigation path, including a missing
                // extra, which reads as 0.
                Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.action_userCenterRegisterFragment_to_userCenterPersonalInfoFragment);
            }
        }
    }
}
