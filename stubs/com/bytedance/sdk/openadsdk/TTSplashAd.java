package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Plain stand-in for the ad SDK's splash ad (the ad SDK is not served): once its listener is set it
 * reports show and then time-over.
 */
public class TTSplashAd {
    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        // Unlike the SDK, fires before any display.
        TTAdNative.post(() -> {
            listener.onAdShow(view, 0);
            listener.onAdTimeOver();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
