/*
 * Listener for one full-screen video load. It reports the outcome through the optional
 * StateUpdater. Once a loaded video is cached, it stores the video in the provider's
 * interactionAds list.
 */
package ads.core.ttad;

import android.util.Log;

import app.dialog.style.StateUpdater;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoLoader implements TTAdNative.FullScreenVideoAdListener {
    public final TtAdNetwork provider;
    public final StateUpdater callback;
    public final AdConfigParser.PopupConfig popupConfig;

    public FullScreenVideoLoader(TtAdNetwork provider, StateUpdater callback, AdConfigParser.PopupConfig popupConfig) {
        this.provider = provider;
        this.callback = callback;
        this.popupConfig = popupConfig;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("ttad", String.format("loadFullScreenVideoAd, onError,code: %d, message: %s", code, message));
        // A load error reports failure; the callback may be null.
        if (callback != null)
            callback.markAndApply(false);
    }

    /**
     * The load itself reports nothing; success is reported only once the video is cached.
     */
    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // pass
    }

    @Override
    public void onFullScreenVideoCached() {
        // pass
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        if(ad == null) {
            if (callback != null)
                callback.markAndApply(false);
            return;
        }

        // The holder pairs the cached ad with the popup config it was requested for.
        TtAdNetwork.InteractionAdHolder holder = new TtAdNetwork.InteractionAdHolder();
        holder.config = this.popupConfig;
        holder.ad = ad;
        holder.shown = true;

        // The ad is stored before the callback runs, so a success handler can already find it in
        // the list.
        provider.interactionAds.add(holder);

        if (callback != null)
            callback.markAndApply(true);
    }
}
