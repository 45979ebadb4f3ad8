/*
 * Start-up step that runs after ExpireCheckCallback. On a true result it sets the ad state,
 * initialises a fresh ad provider, and hands it a LoadingCallbackHolder wrapping
 * LaunchMainCallback, which opens the main activity.
 */
package app.dialog.style;

import com.qixinginc.module.smartapp.style.defaultstyle.StartLoadingFragment;

import ads.core.AdManager;
import ads.core.AdProvider;

public final class AdLoadCallback implements StartLoadingFragment.Callback {
    public final StartLoadingFragment fragment;

    @Override
    public final void onComplete(boolean success) {
        StartLoadingFragment startLoadingFragment = this.fragment;
        // A false result does nothing, so start-up stops at this step.
        if (success) {
            LaunchMainCallback launchMainCallback = new LaunchMainCallback(startLoadingFragment);
            // Ads are restored only when AdUtils.isTokenValid is false and the ads_enabled smart
            // preference is true (default true); either condition failing removes them instead.
            if (!AdUtils.isTokenValid(startLoadingFragment.requireContext()) && AdUtils.getSmartPrefBoolean(startLoadingFragment.requireContext(), "ads_enabled", true)) {
                startLoadingFragment.requireContext();
                AdManager.restoreAds();
            } else {
                AdManager.removeAds(startLoadingFragment.requireContext());
            }
            AdProvider adProvider = AdManager.createProvider();
            adProvider.initAds(startLoadingFragment.requireContext(), new LoadingCallbackHolder(launchMainCallback));
        }
    }

    public AdLoadCallback(StartLoadingFragment p) {
        this.fragment = p;
    }
}
