package app.user.dialog;

import b.e.a.e.c.a.o1.api.LogoutResponse;
import b.e.a.e.c.a.o1.api.LogoutView;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment;

/**
 * Closes the host activity after a successful logout; a failure leaves the screen as it is.
 */
public final class LogoutResultCallback implements LogoutView {
    public final UserCenterPersonalInfoFragment fragment;

    public LogoutResultCallback(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, final LogoutResponse response) {
        if (success) {
            fragment.requireActivity().finish();
        }
    }
}
