/*
 * Places a loaded splash ad's view into the given container and reports the end of the splash
 * through TtAdNetwork.SplashCallback. onDismiss(true) follows a skip or the ad's time running out.
 * onDismiss(false) follows a load error, a timeout, a null ad or an owner activity that is already
 * finishing. Every report is dropped when the callback is null.
 */
package ads.core.ttad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Forwards SDK splash events to the callback's onDismiss.
 */
public class SplashLoadListener implements TTAdNative.SplashAdListener {

    public final TtAdNetwork owner;
    public final TtAdNetwork.SplashCallback callback;
    /**
     * Receives the splash view; all of its existing children are removed first, so the splash view
     * is its only child.
     */
    public final ViewGroup container;

    public SplashLoadListener(TtAdNetwork owner, TtAdNetwork.SplashCallback callback, ViewGroup container) {
        this.owner = owner;
        this.callback = callback;
        this.container = container;
    }


    @Override
    public void onError(int code, String message) {
        Log.d("ttad", String.format("loadSplashAd, onError,code: %d, message: %s", code, message));
        if (callback != null) {
            callback.onDismiss(false);
        }
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        if (ttSplashAd == null) {
            if (callback != null) {
                callback.onDismiss(false);
            }
            return;
        }

        View view = ttSplashAd.getSplashView();
        // owner.activity is the activity last passed to TtAdNetwork.setActivity. When it is
        // finishing, no view is added and the load counts as failed.
        if (!owner.activity.isFinishing()) {
            container.removeAllViews();
            container.addView(view);
        } else {
            if (callback != null) {
                callback.onDismiss(false);
            }
        }
        // Attached whichever branch ran above. Clicks and shows are ignored, and only a skip or
        // time-over ends the splash with true.
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
            }

            @Override
            public void onAdShow(View view, int i) {
            }

            @Override
            public void onAdSkip() {
                if (callback != null) {
                    callback.onDismiss(true);
                }

            }

            @Override
            public void onAdTimeOver() {
                if (callback != null) {
                    callback.onDismiss(true);
                }
            }
        });
    }

    @Override
    public void onTimeout() {
        // A timeout is logged and treated like a failed load.
        Log.d("ttad", "onTimeout");
        if (callback != null) {
            callback.onDismiss(false);
        }
    }
}
