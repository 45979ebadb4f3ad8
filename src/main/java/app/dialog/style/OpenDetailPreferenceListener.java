/*
 * Preference click listener that starts SmartFragmentActivity with UserCenterStartFragment's class
 * name in the extra_fragment_class_name extra, from the settings fragment's activity. It returns
 * true to mark the click handled.
 */
package app.dialog.style;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

import app.user.dialog.UserCenterStartFragment;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

public final class OpenDetailPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment.SettingsPreferences fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Activity activity = fragment.requireActivity();
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", UserCenterStartFragment.class.getName());
        activity.startActivity(intent);
        return true;
    }

    public OpenDetailPreferenceListener(SettingsFragment.SettingsPreferences fragment) {
        this.fragment = fragment;
    }
}
