/*
 * Decline-button handler for PrivacyPolicyDialog that dismisses the dialog and finishes the
 * activity of the listener's fragment, writing nothing to preferences.
 */
package app.dialog.style;

import android.view.View;

import com.qixinginc.module.smartapp.style.defaultstyle.PrivacyPolicyFragment;

public final class PrivacyDeclineListener
    implements View.OnClickListener {

    public final PrivacyPolicyDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        PrivacyPolicyDialog.PrivacyPolicyListener listener = dialog.listener;
        // With no listener, only the dialog closes.
        if (listener != null) {
            ((PrivacyPolicyFragment.DialogListener) listener).fragment.requireActivity().finish();
        }
    }

    public PrivacyDeclineListener(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

}
