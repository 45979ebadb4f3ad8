/*
 * Dialog click listener that opens the system Wi-Fi settings screen from the stored activity,
 * whichever button was pressed.
 */
package b.e.a.e.c.a.o1.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Started from an Activity, so the intent needs no FLAG_ACTIVITY_NEW_TASK.
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public WifiSettingsClickListener(Activity activity) {
        this.activity = activity;
    }
}
