/*
 * Base for ad network adapters: subclasses implement loading and showing for each named slot,
 * while the defaults make initialization report success at once and make release do nothing.
 * AdManager.createProvider fills the config field. setActivity or attachFragment fills the
 * activity field, which stays null until one of them runs.
 */
package ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.style.LoadingCallbackHolder;
import app.dialog.style.StateUpdater;
import app.main.callbacks.MatchListUpdater;

public abstract class AdProvider {
    public AdConfig config;
    public FragmentActivity activity;

    public void initApplication(Application application) {
        // pass
    }

    public void initAds(Context context, final LoadingCallbackHolder onInited) {
        // The default reports success synchronously, so onInited and its callback must be
        // non-null.
        onInited.callback.onComplete(true);
    }

    public void attachFragment(Fragment fragment) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        setActivity(fragment.requireActivity());
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract boolean isLoaded(String adSlot);

    public abstract boolean showInterstitial(String adSlot, Activity activity);

    public abstract boolean showFullScreen(String adSlot, AdRequestOptions requestOptions);

    public void release() {
        // do nothing
    }

    public abstract String getName();

    public abstract void loadInterstitial(String adSlot, StateUpdater callback);

    public void loadDefaultReward(){
        // This passes a null callback, so every loadRewardAd must accept null.
        loadRewardAd("reward_default", null);
    }

    public abstract void loadRewardAd(String adSlot, AdLoadCallback callback);

    public abstract boolean showRewardVideo(String adSlot, AdCloseCallback callback);

    public abstract void loadBanner(String slot, int width, int height, MatchListUpdater onUpdated);

    public abstract void showBanner(String slot, ViewGroup root);

    public abstract boolean showSplash(Activity activity);
}
