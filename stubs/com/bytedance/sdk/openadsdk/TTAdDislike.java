package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the ad SDK's dislike dialog types (the ad SDK is not served).
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
