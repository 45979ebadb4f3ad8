/*
 * Handles the rate button: records through RateConfig that the user rated, opens the app market
 * from the dialog's activity, reports the rate event, then closes the dialog.
 */
package app.dialog.style;

import android.view.View;

import app.core.RateConfig;
import ads.core.ttad.AppUtils;

public final class RateNowClickListener implements View.OnClickListener {

    // Host fragment
    public final RateUsDialog dialog;

    public RateNowClickListener(RateUsDialog rateUsDialog) {
        this.dialog = rateUsDialog;
    }

    @Override
    public final void onClick(View view) {
        RateConfig.markRated(dialog.requireContext());
        AppUtils.gotoMarket(dialog.requireActivity());
        dialog.module.onEvent("event_rate_us_rate_clicked");
        dialog.dismiss();
    }
}
