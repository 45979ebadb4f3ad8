/*
 * Settings preference listener that gives the settings fragment's activity to
 * AppUtils.openPrivacyPolicyPage. requireActivity throws IllegalStateException if the fragment is
 * no longer attached when the click arrives.
 */
package app.dialog.style;

import androidx.preference.Preference;

import ads.core.ttad.AppUtils;

/**
 * Opens the privacy policy page and reports the click as handled.
 */
public final class PrivacyPolicyPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment.SettingsPreferences fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppUtils.openPrivacyPolicyPage(fragment.requireActivity());
        return true;
    }

    public PrivacyPolicyPreferenceListener(SettingsFragment.SettingsPreferences fragment) {
        this.fragment = fragment;
    }
}
