/*
 * Carries the settings fragment and a preference into the remove-ads confirmation flow. It
 * implements AdsActionCallback but declares nothing beyond its constructor.
 */
package app.dialog.style;

import androidx.preference.Preference;

public final class RemoveAdsArgs implements AdsActionCallback {
    public final SettingsFragment.SettingsPreferences fragment;
    public final Preference preference;

    public RemoveAdsArgs(SettingsFragment.SettingsPreferences fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }
}
