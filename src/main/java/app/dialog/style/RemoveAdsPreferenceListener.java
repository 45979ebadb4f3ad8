/*
 * On click, shows a ConfirmDialog in the activity's support fragment manager under the tag
 * removeAdsDialog. Its listener is a TargetResultListener wrapping RemoveAdsArgs built from the
 * stored fragment and preference.
 */
package app.dialog.style;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

public final class RemoveAdsPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment.SettingsPreferences fragment;
    public final Preference preference;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        FragmentActivity activity = fragment.requireActivity();
        // Uses the preference given at construction; the clicked preference passed to this method
        // is not used.
        RemoveAdsArgs callback = new RemoveAdsArgs(fragment, this.preference);
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.listener = new TargetResultListener(callback);
        confirmDialog.show(activity.getSupportFragmentManager(), "removeAdsDialog");
        return true;
    }

    public RemoveAdsPreferenceListener(SettingsFragment.SettingsPreferences fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }
}
