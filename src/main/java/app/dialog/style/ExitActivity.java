/*
 * Base activity that preloads two interstitials when created and decides what the back key does.
 * The home-page interstitial is shown from onResume, and only while isResumed and adReady are both
 * true; isResumed is kept by onResume and onPause. On back, a rate check counts exit attempts in
 * the "rate_pref" preferences and may open RateUsDialog. Otherwise the exit interstitial is tried,
 * and the activity closes normally only if neither pops up.
 */
package app.dialog.style;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.core.BaseActivity;
import app.core.RateConfig;
import java.util.Date;

public class ExitActivity extends BaseActivity {
    /**
     * True between onResume and onPause; showHomeAd shows nothing while it is false.
     */
    public boolean isResumed;
    /**
     * Gates showHomeAd together with isResumed; it starts false.
     */
    public boolean adReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preloads the exit interstitial with no callback; onBackPressed later tries to show it.
        adProvider.loadInterstitial("ad_popup_exit_app", null);

        // The home-page interstitial gets a StateUpdater bound to this activity as its callback.
        adProvider.loadInterstitial("ad_popup_home_page", new StateUpdater(this));
    }

    /**
     * Shows the home-page full-screen ad only when the activity is not finishing, is resumed and
     * adReady is set; any failed check returns silently.
     */
    public final void showHomeAd() {
        if (isFinishing()) return;

        // 广告加载未准备好或者未resume时，不显示广告
        if (!isResumed) return;
        if (!adReady) return;

        adProvider.showFullScreen("ad_popup_home_page", null);
    }

    @Override
    public void onBackPressed() {
        // Order matters: the rate dialog is decided first, the exit ad only when no dialog is
        // shown, and super runs only if nothing popped up.
        boolean showRateAlert = false;
        {
            Context context = this.getApplicationContext();
            SharedPreferences preferences = context.getSharedPreferences("rate_pref", Context.MODE_PRIVATE);
            boolean rated = preferences.getBoolean("pref_key_rated", false);
            // Once pref_key_rated is true, the whole rate check is skipped and no counter changes.
            if (!rated) {
                RateConfig rateConfig = new RateConfig(ExitActivity.this);
                RateConfig.RateCondition curConditionOrNull = null;
                // Takes the first condition whose position is rate_condition_exit_app; if there is
                // none, nothing is counted and no dialog shows.
                for (int i = 0; i < rateConfig.conditions.size(); i++) {
                    RateConfig.RateCondition c = rateConfig.conditions.get(i);
                    if (c.position.equals("rate_condition_exit_app")) {
                        curConditionOrNull = c;
                        break;
                    }
                }
                if (curConditionOrNull != null) {
                    Context appContext = ExitActivity.this.getApplicationContext();
                    SharedPreferences rateConfigPrefs = appContext.getSharedPreferences("rate_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = rateConfigPrefs.edit();
                    // The first-trigger time is written only once, so the interval is always
                    // measured from the first exit attempt.
                    if (!rateConfigPrefs.contains(curConditionOrNull.firstTriggerTimeKey())) {
                        long triggerTime = new Date().getTime();
                        editor.putLong(curConditionOrNull.firstTriggerTimeKey(), triggerTime);
                    }
                    int prevCount = rateConfigPrefs.getInt(curConditionOrNull.triggerCountKey(),0);
                    // Every back press increments this condition's counter, e.g. 2 becomes 3.
                    editor.putInt(curConditionOrNull.triggerCountKey(), prevCount + 1);
                    // apply updates the in-memory preferences at once, so the reads below already
                    // see the new count and timestamp.
                    editor.apply();

                    // Only a condition flagged final can open the dialog, and then every
                    // configured condition, not just this one, must be met.
                    if (curConditionOrNull.finalCondition) {
                        boolean enable = true;
                        for (int i = 0; i < rateConfig.conditions.size(); i++) {
                            boolean triggerCountMatched = false;
                            RateConfig.RateCondition c = rateConfig.conditions.get(i);
                            SharedPreferences prefs = ExitActivity.this.getApplicationContext().getSharedPreferences("rate_pref", Context.MODE_PRIVATE);
                            int triggerCount = prefs.getInt(c.triggerCountKey(), 0);
                            // A condition passes when its count reached c.count and at least
                            // c.interval minutes passed since its first trigger; e.g. count 3 and
                            // interval 10 pass on the third exit 12 minutes after the first, but
                            // fail at 5 minutes.
                            if (triggerCount >= c.count) {
                                long now = new Date().getTime();
                                // A condition with no stored time defaults to now, so its elapsed
                                // time is 0 and it passes only when its interval is zero or less.
                                long startTime = prefs.getLong(c.firstTriggerTimeKey(), now);
                                triggerCountMatched = now - startTime >= c.interval * 60000L;
                            }
                            // Any unmet condition vetoes the dialog and ends the loop.
                            if (!triggerCountMatched) {
                                enable = false;
                                break;
                            }
                        }

                        showRateAlert = enable;
                    }
                }
            }
        }
        if (showRateAlert) {
            new RateUsDialog().show(getSupportFragmentManager(), "rateUsDialog");
        }
        boolean isPreloadAlert = false;
        if (!showRateAlert) {
            // The return value tells whether the exit ad actually appeared.
            isPreloadAlert = adProvider.showFullScreen("ad_popup_exit_app", EmptyAdCallback.instance);
        }
        boolean pop = showRateAlert ||
            isPreloadAlert;
        // Skipping super keeps the activity open while the dialog or ad is up, so this back press
        // only shows it.
        if (!pop) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause so showHomeAd does nothing while paused.
        isResumed = false;

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;

        // Each resume retries the home-page ad; it appears only after adReady is true.
        showHomeAd();
    }
}
