/*
 * Listens for a confirm dialog's result and, only when the user confirmed, removes the preference
 * held in its arguments from that settings fragment's preference screen.
 */
package app.dialog.style;

import androidx.preference.Preference;

public final class TargetResultListener implements ConfirmDialog.ConfirmListener {

    public final RemoveAdsArgs removeAdsArgs;

    public TargetResultListener(RemoveAdsArgs removeAdsArgs) {
        this.removeAdsArgs = removeAdsArgs;
    }

    @Override
    public final void onResult(boolean confirmed) {
        // Null arguments or a false result leave the screen unchanged.
        if (removeAdsArgs != null) {
            SettingsFragment.SettingsPreferences fragment = removeAdsArgs.fragment;
            Preference preference = removeAdsArgs.preference;
            if (confirmed) {
                fragment.getPreferenceScreen().removePreference(preference);
            }
        }
    }
}
