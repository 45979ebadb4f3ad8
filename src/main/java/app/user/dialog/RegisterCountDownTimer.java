package app.user.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.TextView;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment;
import com.sellapk.dogsound.R;

/**
 * Counts down the resend delay on the register fragment's send-code button.
 */
public class RegisterCountDownTimer extends CountDownTimer {
    public final UserCenterRegisterFragment fragment;

    public RegisterCountDownTimer(UserCenterRegisterFragment userCenterRegisterFragment, long j, long j2) {
        super(j, j2);
        this.fragment = userCenterRegisterFragment;
    }

    @Override
    public void onFinish() {
        // Skipped once the fragment is detached, since requireContext would throw.
        if (this.fragment.getContext() != null) {
            this.fragment.sendCodeButton.setEnabled(true);
            this.fragment.sendCodeButton.setText(R.string.smartapp_default_style_user_center_register_edit_get_verify_code);
            UserCenterRegisterFragment userCenterRegisterFragment = this.fragment;
            TextView textView = userCenterRegisterFragment.sendCodeButton;
            Context context = userCenterRegisterFragment.requireContext();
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
        UserCenterRegisterFragment userCenterRegisterFragment = this.fragment;
        // Shows whole seconds left, truncated: 45999 ms displays as 45.
        userCenterRegisterFragment.sendCodeButton.setText(userCenterRegisterFragment.getString(R.string.smartapp_default_style_user_center_register_wait_next_verify_code, new Object[]{Long.valueOf(j / 1000)}));
        UserCenterRegisterFragment userCenterRegisterFragment2 = this.fragment;
        userCenterRegisterFragment2.sendCodeButton.setTextColor(userCenterRegisterFragment2.getResources().getColor(android.R.color.darker_gray));
    }
}
