/*
 * Runs when the delete-account confirmation is accepted: it shows a loading dialog, enqueues a
 * delete request carrying this app's package name, and passes a DeleteResultCallback wrapped in a
 * DeleteCallback to receive the reply.
 */
package app.user.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.DeleteCallback;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final UserCenterPersonalInfoFragment fragment;

    public DeleteAccountClickListener(final UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        Activity activity = fragment.requireActivity();
        DeleteResultCallback callback = new DeleteResultCallback(fragment, loadingDialog);
        try {
            AdUtils.createApiService(activity.getApplicationContext()).delete(activity.getApplicationContext().getPackageName())
                    .enqueue(new DeleteCallback(activity, callback));
        } catch (Exception e) {
            // Any exception while building or enqueueing the request is reported as a failed
            // result, so the loading dialog still gets dismissed.
            callback.onResult(false, null);
        }
    }
}
