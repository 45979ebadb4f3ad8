/*
 * Agree-button handler for PrivacyPolicyDialog. It dismisses the dialog; if a listener is set, it
 * stores privacy_policy_approved as true in the smart preferences and then navigates from the
 * privacy-policy screen to start-loading.
 */
package app.dialog.style;

import android.view.View;

import androidx.navigation.Navigation;

import com.qixinginc.module.smartapp.style.defaultstyle.PrivacyPolicyFragment;
import com.sellapk.dogsound.R;

public final class PrivacyAgreeListener
    implements View.OnClickListener {

    public final PrivacyPolicyDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        PrivacyPolicyDialog.PrivacyPolicyListener listener = dialog.listener;
        if (listener != null) {
            // The cast requires the listener to be a PrivacyPolicyFragment.DialogListener, whose
            // fragment supplies the context and the activity.
            PrivacyPolicyFragment.DialogListener policyListener = (PrivacyPolicyFragment.DialogListener) listener;
            AdUtils.putSmartPrefBoolean(policyListener.fragment.requireContext(), "privacy_policy_approved", true);
            Navigation.findNavController(policyListener.fragment.requireActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.action_privacy_policy_to_start_loading, null);
        }
    }

    public PrivacyAgreeListener(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

}
