/*
 * No-op provider used when ads are off or a provider class fails to instantiate. Every check and
 * show returns false. The load methods report failure through their callbacks when one is given.
 */
package ads.core;

import android.app.Activity;
import android.view.ViewGroup;

import app.dialog.style.StateUpdater;
import app.main.callbacks.MatchListUpdater;

public class EmptyAdProvider extends AdProvider {
    @Override
    public String getName() {
        return "empty";
    }

    @Override
    public boolean isLoaded(String adSlot) {
        return false;
    }

    @Override
    public boolean showInterstitial(String adSlot, Activity activity) {
        return false;
    }

    @Override
    public boolean showFullScreen(String adSlot, AdRequestOptions requestOptions) {
        return false;
    }

    @Override
    public void loadInterstitial(String position, StateUpdater callback) {
        if (callback != null) {
            callback.markAndApply(false);
        }
    }

    @Override
    public void loadRewardAd(String adSlot, AdLoadCallback callback) {

    }

    @Override
    public boolean showRewardVideo(String adSlot, AdCloseCallback callback) {
        // Unlike the load methods, this does not null-check, so callback must be non-null. It is
        // told of failure synchronously, before the method returns.
        callback.onClosed(false);
        return false;
    }

    @Override
    public void loadBanner(String slot, int width, int height, MatchListUpdater onUpdated) {
        if(onUpdated != null){
            // Along with the false flag, a null list signals that there is no banner.
            onUpdated.applyMatches(false, null);
        }
    }

    @Override
    public void showBanner(String slot, ViewGroup root) {
        // pass
    }

    @Override
    public boolean showSplash(Activity activity) {
        return false;
    }
}
