/*
 * Handles the login reply. The loading dialog always closes, and a failure does nothing more. On
 * success the next step depends on how the activity was opened. In result mode the activity
 * returns RESULT_OK with extra_is_login true and finishes. Otherwise the user is taken from the
 * login page to the personal info page.
 */
package app.user.dialog;

import android.app.Activity;
import android.content.Intent;

import androidx.navigation.Navigation;

import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.LoginCallback;
import b.e.a.e.c.a.o1.api.LoginResponse;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment;
import com.sellapk.dogsound.R;

import java.util.Objects;

public final class LoginResultCallback implements LoginCallback {
    public final UserCenterLoginFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public LoginResultCallback(UserCenterLoginFragment fragment, LoadingDialogFragment loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onResult(boolean success, LoginResponse response) {
        // Fails fast if the callback was built without a fragment, before the dialog is touched.
        Objects.requireNonNull(fragment);
        // Dismisses first so the dialog is gone before the page changes.
        loadingDialog.dismiss();
        if (success) {
            Activity activity = fragment.requireActivity();
            // Opened for a result (LoginContract, mode 2): report the login and close.
            if (activity.getIntent().getIntExtra("extra_mode", 0) == 2) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_is_login", true));
                activity.finish();
            } else {
                // Any other mode, including a missing extra that reads as 0, falls through to
                // in-app navigation.
                Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.action_userCenterLoginFragment_to_userCenterPersonalInfoFragment);
            }
        }
    }
}
