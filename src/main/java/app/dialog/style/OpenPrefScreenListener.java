/*
 * Preference click listener that opens FeedbackFragment inside SmartFragmentActivity, naming it in
 * the extra_fragment_class_name extra. It returns true so the click counts as handled.
 */
package app.dialog.style;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

public final class OpenPrefScreenListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment.SettingsPreferences fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Activity activity = fragment.requireActivity();
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", FeedbackFragment.class.getName());
        activity.startActivity(intent);
        return true;
    }

    public OpenPrefScreenListener(SettingsFragment.SettingsPreferences fragment) {
        this.fragment = fragment;
    }
}
