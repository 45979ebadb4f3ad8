/*
 * Start-up's consent gate: if the stored "privacy_policy_approved" flag is set it navigates
 * straight on to the start-loading step; otherwise it shows PrivacyPolicyDialog and gives it a
 * DialogListener bound to this fragment, so the dialog's agree and decline buttons act for this
 * page.
 */
package com.qixinginc.module.smartapp.style.defaultstyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.sellapk.dogsound.R;

import app.dialog.style.AdUtils;
import app.dialog.style.PrivacyPolicyDialog;

/**
 * First step of start-up: asks for consent with PrivacyPolicyDialog unless it was given before.
 */
public class PrivacyPolicyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare empty view, because the page has nothing of its own to show; the dialog or the
        // next destination is what the user sees.
        return new View(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing flag counts as not approved, so a first launch always reaches the dialog.
        if (AdUtils.getSmartPrefBoolean(requireContext(), "privacy_policy_approved", false)) {
            NavHostFragment.findNavController(this).navigate(R.id.action_privacy_policy_to_start_loading);
            // Without this return the dialog would also be shown on a page that has already
            // navigated away.
            return;
        }
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        dialog.listener = new DialogListener(this);
        // Shown through the child fragment manager, so the dialog belongs to this fragment rather
        // than to the activity.
        dialog.show(getChildFragmentManager(), "privacy_policy");
    }

    /**
     * Tells the dialog's agree and decline buttons which fragment they act for.
     */
    public static class DialogListener implements PrivacyPolicyDialog.PrivacyPolicyListener {
        public final PrivacyPolicyFragment fragment;

        public DialogListener(PrivacyPolicyFragment fragment) {
            this.fragment = fragment;
        }
    }
}
