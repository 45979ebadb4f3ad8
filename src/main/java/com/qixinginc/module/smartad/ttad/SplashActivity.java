package com.qixinginc.module.smartad.ttad;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import ads.core.AdManager;
import ads.core.ttad.AdConfigParser;
import ads.core.ttad.SplashCloser;
import ads.core.ttad.SplashLoadListener;
import ads.core.ttad.TtAdNetwork;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Full-screen container for the "splash_default" splash ad; skip, time-over, error and time-out
 * all end in the SplashCloser, which finishes this activity.
 */
public class SplashActivity extends FragmentActivity {
    /**
     * This activity's own network instance, released in onDestroy.
     */
    public final TtAdNetwork provider = new TtAdNetwork();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        // Config and activity are handed over before the splash entry is looked up.
        provider.config = AdManager.config;
        provider.setActivity(this);
        SplashCloser closer = new SplashCloser(this, container);
        AdConfigParser.SplashConfig config = provider.ttadConfig.findSplashConfig("splash_default");
        // Nothing to show without ads, an initialized SDK or a splash entry.
        if (!AdManager.adsEnabled || !TtAdNetwork.initialized || config == null) {
            // Closing at once keeps the activity from sitting empty.
            closer.onDismiss(false);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.codeId)
                .setSupportDeepLink(true)
                .build();
        // 3000 is the load timeout in milliseconds; a timeout also ends in the closer.
        TTAdSdk.getAdManager().createAdNative(this)
                .loadSplashAd(adSlot, new SplashLoadListener(provider, closer, container), 3000);
    }

    @Override
    protected void onDestroy() {
        // The provider is released before the activity tears down its views.
        provider.release();
        super.onDestroy();
    }
}
