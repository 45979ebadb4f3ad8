/*
 * Start-up check that decides whether the pay config must be fetched again before ads load. When
 * an expiry time is stored, it compares the device boot moment implied by the saved wall-clock and
 * elapsed-realtime pair with the one implied now. A mismatch fetches the config first and passes
 * that fetch's success on to AdLoadCallback; otherwise AdLoadCallback runs at once with true.
 */
package app.dialog.style;

import android.content.Context;
import android.os.SystemClock;

import com.qixinginc.module.smartapp.style.defaultstyle.StartLoadingFragment;

public final class ExpireCheckCallback implements StartLoadingFragment.Callback {
    public final StartLoadingFragment fragment;

    @Override
    public final void onComplete(boolean success) {
        StartLoadingFragment startLoadingFragment = this.fragment;
        if (success) {
            AdLoadCallback adLoadCallback = new AdLoadCallback(startLoadingFragment);
            Context context = startLoadingFragment.requireContext();
            long time = AdUtils.getUserInfoLong(context, "key_expire_time", 0L);
            boolean clockChanged = true;
            // No stored expiry time (0) skips the clock check and goes straight to ad loading.
            if (time == 0L) {
                clockChanged = false;
            } else {
                // Compare the saved boot time with the current one; more than a minute apart means the clock was changed
                time = AdUtils.getUserInfoLong(context, "key_current_time", 0L);
                long savedElapsed = AdUtils.getUserInfoLong(context, "key_elapsed_realtime", 0L);
                success = false;
                // Implied boot time now minus implied boot time then. Example: saved 1,000,000 and
                // 200,000 give 800,000; now 1,500,000 and 690,000 give 810,000; drift 10,000 is
                // within 60,000, so no refetch.
                long drift = (System.currentTimeMillis() - SystemClock.elapsedRealtime() - (time - savedElapsed));
                time = drift;
                if (drift < 0L)
                    time = -drift;
                if (time <= 60000L)
                    success = true;
                clockChanged = success ^ true;
            }
            // A refetch happens only on a mismatch; PayCallbackAdapter forwards just the fetch's
            // success flag to AdLoadCallback.
            if (clockChanged) {
                AdUtils.fetchConfig(startLoadingFragment.requireActivity(), new PayCallbackAdapter(adLoadCallback));
            } else {
                adLoadCallback.onComplete(true);
            }
        }
    }

    public ExpireCheckCallback(StartLoadingFragment p) {
        this.fragment = p;
    }
}
