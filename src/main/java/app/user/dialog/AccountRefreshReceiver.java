/*
 * On any broadcast, shows a loading dialog in the VipCenterFragment, sets its refreshInterval to 4
 * and calls AdUtils.fetchConfig, handing the fragment and the dialog to a PayPollCallback.
 */
package app.user.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;

public class AccountRefreshReceiver extends BroadcastReceiver {
    public final VipCenterFragment registerFragment;

    public AccountRefreshReceiver(VipCenterFragment vipCenterFragment) {
        this.registerFragment = vipCenterFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 显示加载对话框
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        // commitAllowingStateLoss lets the dialog be added even after the fragment's state has
        // been saved, where commit would throw.
        registerFragment.getChildFragmentManager().beginTransaction().add(dialog, "DefaultStyleLoadingDialog").commitAllowingStateLoss();
        // 设置刷新间隔
        registerFragment.refreshInterval = 4L;
        // 调用刷新账户接口
        AdUtils.fetchConfig(
                registerFragment.requireActivity(),
                new PayPollCallback(registerFragment, dialog)
        );
    }
}
