/*
 * Dialog button listener that opens the system Wi-Fi settings screen through
 * Settings.ACTION_WIFI_SETTINGS from the loading fragment. The listener itself neither dismisses
 * the dialog nor resumes loading.
 */
package app.dialog.style;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.qixinginc.module.smartapp.style.defaultstyle.StartLoadingFragment;

public final class OpenWifiSettingsClickListener implements DialogInterface.OnClickListener {
    public final StartLoadingFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        fragment.startActivity(intent);
    }

    public OpenWifiSettingsClickListener(StartLoadingFragment fragment) {
        this.fragment = fragment;
    }
}
