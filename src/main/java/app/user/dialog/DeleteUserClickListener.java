/*
 * Click handler that asks for confirmation of account deletion in an AlertDialog; Cancel goes to
 * PersonalInfoDismissListener.INSTANCE and OK goes to a DeleteAccountClickListener bound to the
 * same fragment, which sends the request.
 */
package app.user.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment;
import com.sellapk.dogsound.R;

public final class DeleteUserClickListener implements View.OnClickListener {
    public final UserCenterPersonalInfoFragment fragment;

    public DeleteUserClickListener(final UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(R.string.smartapp_default_style_user_center_personal_info_dialog_delete_user_title);
        builder.setMessage(R.string.smartapp_default_style_user_center_personal_info_dialog_delete_user_message);
        builder.setNegativeButton(android.R.string.cancel, PersonalInfoDismissListener.INSTANCE);
        // A new listener is made on each click, holding the fragment that must still be attached
        // when OK is pressed, because it calls requireActivity.
        builder.setPositiveButton(android.R.string.ok, new DeleteAccountClickListener(fragment));
        builder.create().show();
    }
}
