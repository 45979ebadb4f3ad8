package app.dialog.style;

import androidx.preference.Preference;

import ads.core.ttad.AppUtils;

/**
 * Opens the terms of service page from the settings screen and reports the click as handled.
 */
public final class TermsServicePreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment.SettingsPreferences fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // requireActivity throws if the settings fragment is detached at click time.
        AppUtils.openTermsServicePage(fragment.requireActivity());
        // Returning true stops the preference's own click handling.
        return true;
    }

    public TermsServicePreferenceListener(SettingsFragment.SettingsPreferences fragment) {
        this.fragment = fragment;
    }
}
