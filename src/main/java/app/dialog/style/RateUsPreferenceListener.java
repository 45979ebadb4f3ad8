/*
 * Settings preference listener that passes the fragment's activity to AppUtils.gotoMarket. It
 * returns true, so the preference framework treats the click as handled.
 */
package app.dialog.style;

import androidx.preference.Preference;

import ads.core.ttad.AppUtils;

public final class RateUsPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment.SettingsPreferences fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppUtils.gotoMarket(fragment.requireActivity());
        return true;
    }

    public RateUsPreferenceListener(SettingsFragment.SettingsPreferences fragment) {
        this.fragment = fragment;
    }
}
