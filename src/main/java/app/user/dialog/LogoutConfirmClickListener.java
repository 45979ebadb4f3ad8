/*
 * Click handler that shows a logout confirmation AlertDialog; Cancel only closes the dialog, and
 * OK starts the logout through LogoutClickListener.
 */
package app.user.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment;
import com.sellapk.dogsound.R;

public final class LogoutConfirmClickListener implements View.OnClickListener {
    public final UserCenterPersonalInfoFragment fragment;

    public LogoutConfirmClickListener(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setMessage(R.string.smartapp_default_style_user_center_personal_info_dialog_logout_message);
        builder.setNegativeButton(android.R.string.cancel, NoOpClickListener.INSTANCE);
        // A fresh LogoutClickListener is made on each click and keeps the current fragment, whose
        // activity it needs when OK is pressed.
        builder.setPositiveButton(android.R.string.ok, new LogoutClickListener(fragment));
        builder.create().show();
    }
}
