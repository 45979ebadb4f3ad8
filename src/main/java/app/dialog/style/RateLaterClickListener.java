/*
 * Handles the later button: wipes every entry in the rate_pref preferences file, reports the later
 * event through the dialog's module, then closes the dialog.
 */
package app.dialog.style;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public final class RateLaterClickListener implements View.OnClickListener {

    // Host fragment
    public final RateUsDialog dialog;

    public RateLaterClickListener(RateUsDialog rateUsDialog) {
        this.dialog = rateUsDialog;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences sharedPreferences = dialog.requireContext()
                .getSharedPreferences("rate_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear drops all keys in that file, not a single one; apply writes the change
        // asynchronously.
        editor.clear();
        editor.apply();
        dialog.module.onEvent("event_rate_us_later_clicked");
        dialog.dismiss();
    }
}
