/*
 * Receives the pre-check reply for a phone number and routes the user. The loading dialog is
 * always closed first. On failure the user stays on the current page. On success the number is
 * passed on as the "phone_number" argument to either the login page or the register page.
 */
package app.user.dialog;

import android.os.Bundle;

import androidx.navigation.Navigation;

import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.PreCheckResponse;
import b.e.a.e.c.a.o1.api.PreCheckView;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginRegisterFragment;
import com.sellapk.dogsound.R;

import java.util.Objects;

public final class RegisterCallback implements PreCheckView {
    public final UserCenterLoginRegisterFragment fragment;
    public final LoadingDialogFragment loadingDialog;
    public final String phoneNumber;

    public RegisterCallback(UserCenterLoginRegisterFragment fragment, LoadingDialogFragment loadingDialog, String phoneNumber) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.phoneNumber = phoneNumber;
    }

    public final void onResult(boolean success, PreCheckResponse response) {
        Objects.requireNonNull(fragment);
        loadingDialog.dismiss();
        // The response is read only on success. The submit listener's exception path passes null
        // together with false, so that null is never dereferenced here.
        if (success) {
            Bundle args = new Bundle();
            args.putString("phone_number", phoneNumber);
            // A registered number goes on to login, a new one to register.
            int action = response.registered
                    ? R.id.action_userCenterLoginRegisterFragment_to_userCenterLoginFragment
                    : R.id.action_userCenterLoginRegisterFragment_to_userCenterRegisterFragment;
            Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).navigate(action, args);
        }

    }
}
