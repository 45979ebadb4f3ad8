/*
 * Countdown for the login page's send-code button. Each tick shows the seconds left in gray. When
 * it ends, the button is enabled again, gets the get-code text back and takes the theme's
 * colorPrimary. Both callbacks first check that the fragment still has a Context: a tick without
 * one cancels the timer, and a finish without one does nothing.
 */
package app.user.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.TextView;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment;
import com.sellapk.dogsound.R;

public class LoginCountDownTimer extends CountDownTimer {
    public final UserCenterLoginFragment fragment;

    public LoginCountDownTimer(UserCenterLoginFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (this.fragment.getContext() != null) {
            this.fragment.sendCodeButton.setEnabled(true);
            this.fragment.sendCodeButton.setText(R.string.smartapp_default_style_user_center_register_edit_get_verify_code);
            TextView textView = this.fragment.sendCodeButton;
            Context context = this.fragment.requireContext();
            // Reads colorPrimary from the context's theme; getColor(0, 0) yields 0 when the
            // attribute has no value, and the array is recycled right after.
            TypedArray attributes = context.obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.colorPrimary});
            int color = attributes.getColor(0, 0);
            attributes.recycle();
            textView.setTextColor(color);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.fragment.getContext() == null) {
            cancel();
            return;
        }
        // Integer division truncates, so 89,600 ms left shows 89 seconds.
        this.fragment.sendCodeButton.setText(this.fragment.getString(R.string.smartapp_default_style_user_center_register_wait_next_verify_code, millisUntilFinished / 1000));
        this.fragment.sendCodeButton.setTextColor(this.fragment.getResources().getColor(android.R.color.darker_gray));
    }
}
