/*
 * Runs when the logout confirmation is accepted: it shows a loading dialog in the fragment's child
 * fragment manager, enqueues a logout request carrying this app's package name, and passes a
 * LogoutResultCallback wrapped in a LogoutCallback to receive the reply.
 */
package app.user.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.LogoutCallback;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final UserCenterPersonalInfoFragment fragment;

    public LogoutClickListener(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        Activity activity = fragment.requireActivity();
        LogoutResultCallback callback = new LogoutResultCallback(fragment, loadingDialog);
        try {
            AdUtils.createApiService(activity.getApplicationContext()).logout(activity.getApplicationContext().getPackageName())
                    .enqueue(new LogoutCallback(activity, callback));
        } catch (Exception e) {
            // An exception while creating or enqueueing the call becomes a failed result, which
            // dismisses the loading dialog and keeps the screen open.
            callback.onResult(false, null);
        }
    }
}
