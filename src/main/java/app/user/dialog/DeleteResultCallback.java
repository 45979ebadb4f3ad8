/*
 * Finishes a delete-account request: the loading dialog is dismissed on every result, and the host
 * activity of the personal-info fragment is finished only when the deletion succeeded; the
 * response object is never read.
 */
package app.user.dialog;

import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.DeleteResponse;
import b.e.a.e.c.a.o1.api.DeleteView;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterPersonalInfoFragment;

public final class DeleteResultCallback implements DeleteView {
    public final UserCenterPersonalInfoFragment fragment;
    public final LoadingDialogFragment loadingDialog;

    public DeleteResultCallback(UserCenterPersonalInfoFragment fragment, LoadingDialogFragment loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean success, final DeleteResponse response) {
        loadingDialog.dismiss();
        if (success) {
            fragment.requireActivity().finish();
        }
    }
}
