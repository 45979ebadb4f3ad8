package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Plain stand-in for the ad SDK's reward video (the ad SDK is not served): showing it reports show
 * and close; it grants the reward (onRewardVerify) only after a test has called
 * setGrantRewards(true), otherwise the viewer skips and closes unrewarded.
 */
public class TTRewardVideoAd {
    private static boolean grantRewards = false;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    /** Whether later shows grant the reward; false by default. */
    public static void setGrantRewards(boolean grant) {
        grantRewards = grant;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        final boolean grant = grantRewards;
        TTAdNative.post(() -> {
            l.onAdShow();
            if (grant) {
                l.onVideoComplete();
                // Amount and name are fixed here; the SDK passes the reward configured for the ad.
                l.onRewardVerify(true, 1, "reward", 0, "");
            } else {
                l.onSkippedVideo();
            }
            l.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
