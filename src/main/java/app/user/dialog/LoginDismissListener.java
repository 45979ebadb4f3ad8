package app.user.dialog;

import android.content.DialogInterface;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginFragment;

public final class LoginDismissListener implements DialogInterface.OnClickListener {
    public static final LoginDismissListener INSTANCE = new LoginDismissListener();

    /**
     * Reads dialogState and does nothing else; the dialog closes on its own after the click.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // 仅读取静态字段，不做其他处理
        int state = UserCenterLoginFragment.dialogState;
    }
}
