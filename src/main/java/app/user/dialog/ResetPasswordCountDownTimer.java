package app.user.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.TextView;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterResetPasswordFragment;
import com.sellapk.dogsound.R;

/**
 * Counts down the resend delay on the reset-password fragment's send-code button.
 */
public class ResetPasswordCountDownTimer extends CountDownTimer {
    public final UserCenterResetPasswordFragment fragment;

    public ResetPasswordCountDownTimer(UserCenterResetPasswordFragment userCenterResetPasswordFragment, long j, long j2) {
        super(j, j2);
        this.fragment = userCenterResetPasswordFragment;
    }

    @Override
    public void onFinish() {
        // Skipped once the fragment is detached, since requireContext would throw.
        if (this.fragment.getContext() != null) {
            this.fragment.sendCodeButton.setEnabled(true);
            this.fragment.sendCodeButton.setText(R.string.smartapp_default_style_user_center_register_edit_get_verify_code);
            UserCenterResetPasswordFragment userCenterResetPasswordFragment = this.fragment;
            TextView textView = userCenterResetPasswordFragment.sendCodeButton;
            Context context = userCenterResetPasswordFragment.requireContext();
            // Resolves colorPrimary from the current theme, falling back to 0, and recycles the
            // array before use.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.colorPrimary});
            int color = obtainStyledAttributes.getColor(0, 0);
            obtainStyledAttributes.recycle();
            textView.setTextColor(color);
        }
    }

    /**
     * Cancels itself once the fragment is detached so later ticks do not touch a dead view.
     */
    @Override
    public void onTick(long j) {
        if (this.fragment.getContext() == null) {
            cancel();
            return;
        }
        UserCenterResetPasswordFragment userCenterResetPasswordFragment = this.fragment;
        // Shows whole seconds left, truncated: 30999 ms displays as 30.
        userCenterResetPasswordFragment.sendCodeButton.setText(userCenterResetPasswordFragment.getString(R.string.smartapp_default_style_user_center_register_wait_next_verify_code, new Object[]{Long.valueOf(j / 1000)}));
        UserCenterResetPasswordFragment userCenterResetPasswordFragment2 = this.fragment;
        userCenterResetPasswordFragment2.sendCodeButton.setTextColor(userCenterResetPasswordFragment2.getResources().getColor(android.R.color.darker_gray));
    }
}
