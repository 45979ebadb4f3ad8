package com.qixinginc.module.smartad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ads.core.AdManager;

import com.qixinginc.module.smartad.ttad.SplashActivity;

/**
 * 开屏广告管理器: keeps the current activity and, when the app comes back to the foreground after
 * it has started, asks a provider for the splash ad unless one is showing or loading.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * While false, onStart shows nothing, so the first launch gets no splash from here.
     */
    public boolean appStarted = false;
    /**
     * Milliseconds since the epoch at which the last splash was opened.
     */
    public long loadTime = 0L;
    public boolean isShowingAd = false;
    public boolean isLoadingAd = false;
    public Activity currentActivity = null;

    /**
     * Process moved to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Stops a second splash from opening over one already showing or loading, or with no
        // activity to show it from.
        if (!appStarted || isShowingAd || isLoadingAd || currentActivity == null) {
            return;
        }
        // isShowingAd is set only when showSplash reports it opened a splash; onActivityDestroyed
        // clears it.
        if (AdManager.createProvider().showSplash(currentActivity)) {
            isShowingAd = true;
            loadTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracked on both start and resume so the reference follows whichever activity is in
        // front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The splash ad ends with its activity.
        if (activity instanceof SplashActivity) {
            isShowingAd = false;
        }
        // Cleared only if the destroyed activity is still the current one, so a newer activity's
        // reference survives.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
