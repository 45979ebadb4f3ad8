/*
 * On click, shows a loading dialog on the register fragment's child fragment manager and requests
 * an SMS code for fragment.phoneNumber through AdUtils.sendVerifyCode. SendVerifyCodeCallback
 * receives the dialog so it can dismiss it when the reply comes.
 */
package app.user.dialog;

import android.view.View;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterRegisterFragment;

public final class SendVerifyCodeListener implements View.OnClickListener {
    public final UserCenterRegisterFragment fragment;

    public SendVerifyCodeListener(UserCenterRegisterFragment userCenterRegisterFragment) {
        this.fragment = userCenterRegisterFragment;
    }

    @Override
    public final void onClick(View view) {

        // 显示加载对话框
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        dialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");

        // 调用发送验证码接口
        AdUtils.sendVerifyCode(
                fragment.requireActivity(),
                fragment.phoneNumber,
                new SendVerifyCodeCallback(fragment, dialog)
        );
    }
}
