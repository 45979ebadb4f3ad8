package app.user.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.TextView;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment;
import com.sellapk.dogsound.R;

/**
 * Counts down the resend delay on the login fragment's send-code button.
 */
public class LoginCountDownTimer extends CountDownTimer {
    public final UserCenterLoginFragment fragment;

    public LoginCountDownTimer(UserCenterLoginFragment userCenterLoginFragment, long j, long j2) {
        super(j, j2);
        this.fragment = userCenterLoginFragment;
    }

    /**
     * Skipped once the fragment is detached, since requireContext would throw.
     */
    @Override
    public void onFinish() {
        if (this.fragment.getContext() != null) {
            this.fragment.sendCodeButton.setEnabled(true);
            this.fragment.sendCodeButton.setText(R.string.smartapp_default_style_user_center_register_edit_get_verify_code);
            UserCenterLoginFragment userCenterLoginFragment = this.fragment;
            TextView textView = userCenterLoginFragment.sendCodeButton;
            Context context = userCenterLoginFragment.requireContext();
            // Resolves colorPrimary from the current theme; 0 is the fallback if the attribute is
            // unset.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.colorPrimary});
            int color = obtainStyledAttributes.getColor(0, 0);
            // The TypedArray must be recycled after reading the color.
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
        UserCenterLoginFragment userCenterLoginFragment = this.fragment;
        // Shows whole seconds left, truncated: 89500 ms displays as 89.
        userCenterLoginFragment.sendCodeButton.setText(userCenterLoginFragment.getString(R.string.smartapp_default_style_user_center_register_wait_next_verify_code, new Object[]{Long.valueOf(j / 1000)}));
        UserCenterLoginFragment userCenterLoginFragment2 = this.fragment;
        userCenterLoginFragment2.sendCodeButton.setTextColor(userCenterLoginFragment2.getResources().getColor(android.R.color.darker_gray));
    }
}
