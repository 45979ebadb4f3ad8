/*
 * Preference click listener that starts SmartFragmentActivity with VipCenterFragment's class name
 * in the extra_fragment_class_name extra, from the settings fragment's activity. It returns true
 * to mark the click handled.
 */
package app.dialog.style;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

import app.user.dialog.VipCenterFragment;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

public final class OpenFragmentPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment.SettingsPreferences fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Activity activity = fragment.requireActivity();
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", VipCenterFragment.class.getName());
        activity.startActivity(intent);
        return true;
    }

    public OpenFragmentPreferenceListener(SettingsFragment.SettingsPreferences fragment) {
        this.fragment = fragment;
    }
}
