/*
 * Keeps global ad state in static fields and builds providers from the current config.
 * createProvider instantiates config.providerClass, falls back to EmptyAdProvider on any
 * exception, and hands the new provider the shared config object. removeAds and restoreAds swap
 * that class, so only providers created afterwards see the change.
 */
package ads.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qixinginc.module.smartad.AppOpenManager;

public class AdManager {
    public static AdConfig config = new AdConfig();
    public static final AppOpenManager appOpenManager = new AppOpenManager();

    public static boolean appOpenShowing = false;

    public static boolean adsEnabled = true;
    public static Class<? extends AdProvider> defaultProviderClass = EmptyAdProvider.class;

    public static AdProvider createProvider() {
        AdProvider adProvider;
        try {
            adProvider = config.providerClass.newInstance();
        } catch (Exception e) {
            adProvider = new EmptyAdProvider();
        }
        adProvider.config = config;
        return adProvider;
    }

    public static void removeAds(Context context) {
        config.providerClass = EmptyAdProvider.class;
        adsEnabled = false;
        // The local broadcast tells in-process receivers that ads were removed, because providers
        // created earlier are not replaced here.
        LocalBroadcastManager
                .getInstance(context.getApplicationContext())
                .sendBroadcast(new Intent("com.qixinginc.module.smartad.ACTION_ADS_REMOVED"));
    }

    public static void restoreAds() {
        // This stays EmptyAdProvider unless defaultProviderClass was assigned first.
        config.providerClass = defaultProviderClass;
        adsEnabled = true;
    }
}
