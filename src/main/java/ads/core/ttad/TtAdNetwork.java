/*
 * Adapts the TTAdSdk ad library to the AdProvider contract. It initializes the SDK, loads banner,
 * native, popup and reward ads for positions listed in an AdConfigParser, and later shows the ones
 * that are ready. Loading and showing are split: the load methods store each ad in a holder list
 * (banners, interactionAds, rewardAds, nativeGroups) and report through a callback, and the show
 * methods pick the first ready holder for a position. Every load method first checks
 * AdManager.adsEnabled and the static initialized flag, which is set only after SDK init succeeds.
 * setActivity supplies the activity used to create loaders and registers a receiver that marks
 * stored ads unavailable when ads are removed, and release destroys or drops the stored ads.
 */
package ads.core.ttad;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.core.AdCloseCallback;
import ads.core.AdLoadCallback;
import ads.core.AdManager;
import ads.core.AdProvider;
import ads.core.AdRequestOptions;
import ads.core.AdViewBinder;

import app.assets.util.AssetUtils;
import app.config.ConfigStore;
import app.dialog.style.AdUtils;
import app.dialog.style.LoadingCallbackHolder;
import app.dialog.style.StateUpdater;
import app.main.callbacks.MatchListUpdater;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qixinginc.module.smartad.ttad.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TtAdNetwork extends AdProvider {

    /**
     * Static, so it is shared by every instance. It is set true only in the init success callback
     * and is never reset here, and the load methods report failure while it is false.
     */
    public static boolean initialized = false;

    /**
     * Each holder pairs a banner ad with the container it fills, so the ads-removed receiver can
     * empty that container and release can destroy the ad.
     */
    public final ArrayList<BannerAdHolder> banners = new ArrayList<>();
    /**
     * Filled by InteractionLoadListener, which removes an entry again if its render fails.
     */
    public final ArrayList<InteractionAdHolder> interactionAds = new ArrayList<>();
    /**
     * Holders are added only after a reward video has been cached, and their loaded flag marks one
     * that can still be shown.
     */
    public final ArrayList<RewardAdHolder> rewardAds = new ArrayList<>();
    /**
     * One group is added per successful native load, kept so the ads-removed receiver and release
     * can reach every binder.
     */
    public final ArrayList<NativeAdGroup> nativeGroups = new ArrayList<>();
    /**
     * Null until loadConfig first runs; each entry point that calls loadConfig replaces it with a
     * new parser.
     */
    public AdConfigParser ttadConfig = null;

    /**
     * Held so that setActivity and release can unregister the same receiver instance they
     * registered.
     */
    public BroadcastReceiver adsRemovedReceiver = null;

    @Override
    public void initAds(final Context context, final LoadingCallbackHolder holder) {
        // Config is reloaded on every entry point so ttadConfig reflects the latest stored
        // "ads_config" before any lookup; callers of later methods assume ttadConfig is non-null
        // after this.
        loadConfig(context);

        // Built from the freshly loaded appId, with the debug flag taken from the provider's
        // inherited config field.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(ttadConfig.appId)
                .allowShowNotify(true)
                .directDownloadNetworkType(4, 3, 5, 6)
                .debug(this.config.debugMode.booleanValue())
                .supportMultiProcess(false)
                .build();

        // Init completes asynchronously and holder.callback learns the outcome either way. Only
        // success sets initialized and broadcasts the SDK-initialized action.
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initialized = true;
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.qixinginc.module.smartad.ACTION_SDK_INITED"));
                if (holder != null) {
                    holder.callback.onComplete(true);
                }
            }

            @Override
            public void fail(int i, String s) {
                if (holder != null) {
                    holder.callback.onComplete(false);
                }
            }
        });
    }

    @Override
    public boolean isLoaded(String position) {
        if (!AdManager.adsEnabled) {
            return false;
        }

        // Returns true whenever a reward config exists for the position, whether or not a reward
        // video has been cached.
        AdConfigParser.RewardConfig config = ttadConfig.findRewardConfig(position);
        return config != null ? true : false;
    }

    @Override
    public String getName() {
        return "ttad";
    }

    @Override
    public void initApplication(Application application) {
        // Only the configuration is read here; the SDK itself is started in initAds.
        loadConfig(application.getApplicationContext());
    }

    @Override
    public boolean showInterstitial(String position, Activity activity) {
        if (!AdManager.adsEnabled) {
            return false;
        }
        loadConfig(activity.getApplicationContext());
        // Only checks that a splash config is listed for the position; nothing is loaded or
        // displayed here.
        AdConfigParser.SplashConfig config = ttadConfig.findSplashConfig(position);
        return config != null ? true : false;
    }

    @Override
    public void showBanner(String position, final ViewGroup container) {
        if (!AdManager.adsEnabled) {
            return;
        }
        if (!initialized) {
            return;
        }
        // The first entry whose position matches wins, so a position listed twice uses its first
        // entry. A missing entry ends the call with no banner and no report.
        AdConfigParser.BannerConfig adconfig = null;
        for (AdConfigParser.BannerConfig c : ttadConfig.bannerList) {
            if (c.position.equals(position)) {
                adconfig = c;
                break;
            }
        }
        if (adconfig == null) {
            return;
        }
        // A container that has not been laid out yet reports a width of 0, so the screen width is
        // used instead.
        int width = container.getWidth();
        if (width == 0) {
            width = AdUtils.getScreenWidth(activity);
        }
        // Height keeps the configured aspect ratio in integer pixels. For example, a 1080 px width
        // with a 600x90 config gives 1080 * 90 / 600 = 162.
        int height = width * adconfig.height / adconfig.width;
        // Download type is 1 when downloadNeedConfirm is set and 0 otherwise, and the pixel sizes
        // are converted to dp for the slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setDownloadType(ttadConfig.downloadNeedConfirm ? 1 : 0)
                .setCodeId(adconfig.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(AdUtils.pxToDp(width), AdUtils.pxToDp(height))
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Banner loading reports nothing back to the caller. Errors are only logged, and a banner
        // appears only if its render succeeds.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ttad", String.format("loadBannerExpressAd, onError,code: %d, message: %s", code, message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = ttNativeExpressAds.get(0);
                if (ad == null) {
                    return;
                }
                ad.setSlideIntervalTime(30 * 1000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    // The container is left as it was until a render succeeds; then it is made
                    // visible and holds only this ad's view.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        container.setVisibility(View.VISIBLE);
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    // Any dislike choice removes the banner and hides the container, but the
                    // holder stays in banners.
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                ad.render();
                // The ad is tracked right after render() is requested, whether or not the render
                // later succeeds, so release can destroy it.
                BannerAdHolder holder = new BannerAdHolder();
                holder.ad = ad;
                holder.container = container;
                banners.add(holder);
            }
        });
    }

    @Override
    public void loadBanner(String position, int expectedWidth, int expectedCount, final MatchListUpdater updater) {
        if (!AdManager.adsEnabled) {
            if (updater != null) {
                updater.applyMatches(false, null);
            }
            return;
        }
        if (!initialized) {
            if (updater != null) {
                updater.applyMatches(false, null);
            }
            return;
        }
        // A width of zero or less falls back to the screen width. Only the width is constrained,
        // and the height is passed as 0.
        if (expectedWidth <= 0) {
            expectedWidth = AdUtils.getScreenWidth(activity);
        }
        AdConfigParser.NativeConfig adconfig = null;
        for (AdConfigParser.NativeConfig c : ttadConfig.nativeList) {
            if (c.position.equals(position)) {
                adconfig = c;
                break;
            }
        }
        // Each failure path, here and below, reports applyMatches(false, null) so the updater
        // always gets an answer.
        if (adconfig == null) {
            if (updater != null) {
                updater.applyMatches(false, null);
            }
            return;
        }

        final AdConfigParser.NativeConfig config = adconfig;
        AdSlot adSlot = new AdSlot.Builder()
                .setDownloadType(ttadConfig.downloadNeedConfirm ? 1 : 0)
                .setCodeId(config.codeId)
                .setSupportDeepLink(true)
                .setAdCount(expectedCount)
                .setExpressViewAcceptedSize(AdUtils.pxToDp(expectedWidth), 0)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ttad", String.format("loadNativeExpressAd, onError,code: %d, message: %s", code, message));
                if (updater != null) {
                    updater.applyMatches(false, null);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                    if (updater != null) {
                        updater.applyMatches(false, null);
                    }
                    return;
                }
                // Every returned ad is wrapped in a TTExpressAdBinder for the current activity.
                // The same list is both stored in a new NativeAdGroup and handed to the updater.
                ArrayList<AdViewBinder> result = new ArrayList<>();
                for (TTNativeExpressAd ttNativeExpressAd : ttNativeExpressAds) {
                    result.add(new TTExpressAdBinder(activity, ttNativeExpressAd));
                }

                NativeAdGroup holder = new NativeAdGroup();
                holder.ads = result;
                nativeGroups.add(holder);

                if (updater != null) {
                    updater.applyMatches(true, result);
                }
            }
        });
    }

    @Override
    public void loadInterstitial(String position, final StateUpdater callback) {
        if (!AdManager.adsEnabled) {
            if (callback != null) {
                callback.markAndApply(false);
            }
            return;
        }
        if (!initialized) {
            if (callback != null) {
                callback.markAndApply(false);
            }
            return;
        }

        // The first popup entry whose position matches is used, and a missing entry reports false.
        AdConfigParser.PopupConfig adconfig = null;
        for (AdConfigParser.PopupConfig c : ttadConfig.popupList) {
            if (c.position.equals(position)) {
                adconfig = c;
                break;
            }
        }

        if (adconfig == null) {
            if (callback != null) {
                callback.markAndApply(false);
            }
            return;
        }
        final AdConfigParser.PopupConfig popupConfig = adconfig;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // A popup of type "video" is loaded as a full-screen video. Any other type, including a
        // null one, is loaded as a 300x450 express popup. Both loaders receive this provider, the
        // callback and the matched config.
        if ("video".equals(popupConfig.type)) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setDownloadType(ttadConfig.downloadNeedConfirm ? 1 : 0)
                    .setCodeId(popupConfig.codeId)
                    .setExpressViewAcceptedSize(500f, 500f)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build();

            adNative.loadFullScreenVideoAd(adSlot, new FullScreenVideoLoader(this, callback, popupConfig));
        } else {
            AdSlot adSlot = new AdSlot.Builder()
                    .setDownloadType(ttadConfig.downloadNeedConfirm ? 1 : 0)
                    .setCodeId(popupConfig.codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(300, 450)
                    .build();

            adNative.loadInteractionExpressAd(adSlot, new InteractionLoadListener(this, callback, popupConfig));
        }
    }

    @Override
    public void loadRewardAd(final String position, final AdLoadCallback callback) {
        // Every early exit still reports false to the callback so a waiting caller does not hang.
        if (!AdManager.adsEnabled) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        if (!initialized) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // The matched config is captured so the cached holder records which position it serves.
        final AdConfigParser.RewardConfig rewardConfig = ttadConfig.findRewardConfig(position);
        if (rewardConfig == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setDownloadType(ttadConfig.downloadNeedConfirm ? 1 : 0)
                .setCodeId(rewardConfig.codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("")
                .setMediaExtra("media_extra")
                .setOrientation(1)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("ttad", String.format("loadRewardVideoAd, onError,code: %d, message: %s", code, message));
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            // Success is reported only from the cached overload below, so the callback fires once
            // the video has been cached rather than on first load.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

            }

            // The no-argument variant is ignored; the overload that carries the ad produces the
            // result.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                if (ttRewardVideoAd == null) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }

                RewardAdHolder holder = new RewardAdHolder();
                holder.config = rewardConfig;
                holder.rewardAd = ttRewardVideoAd;
                holder.loaded = true;
                // The holder is added already marked loaded, so showRewardVideo can pick it at
                // once.
                rewardAds.add(holder);

                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }


    @Override
    public boolean showFullScreen(String position, final AdRequestOptions options) {
        InteractionAdHolder waiting = null;

        // Takes the first holder for this position whose render has succeeded and that has not
        // been displayed since.
        for (InteractionAdHolder holder : interactionAds) {
            if (holder.config.position.equals(position) && holder.shown) {
                waiting = holder;
                break;
            }
        }

        if (waiting == null) {
            return false;
        }

        // The holder's ad is either an express popup or a full-screen video. Each gets a listener
        // that ignores its events and is then shown on the current activity.
        if (waiting.ad instanceof TTNativeExpressAd) {
            TTNativeExpressAd ttAd = (TTNativeExpressAd) waiting.ad;
            // This replaces the listener set at load time, so from here on render events no longer
            // reach the load StateUpdater.
            ttAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                }

                @Override
                public void onAdClicked(View view, int i) {
                }

                @Override
                public void onAdShow(View view, int i) {
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                }
            });
            ttAd.showInteractionExpressAd(activity);
        } else if (waiting.ad instanceof TTFullScreenVideoAd) {
            TTFullScreenVideoAd ttAd = (TTFullScreenVideoAd) waiting.ad;
            ttAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onSkippedVideo() {

                }
            });
            ttAd.showFullScreenVideoAd(activity);
        }

        // Clearing shown means one load leads to one display; the holder itself stays in
        // interactionAds.
        waiting.shown = false;
        return true;
    }

    @Override
    public boolean showSplash(Activity context) {
        if (!AdManager.adsEnabled) {
            return false;
        }

        // Returns true whenever ads are enabled, after starting SplashActivity in a new task; no
        // splash config is consulted here.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;

        // The config is reloaded so that lookups made through the new activity see the current
        // stored settings.
        loadConfig(activity.getApplicationContext());

        // A receiver from an earlier activity is dropped before the new one is registered.
        if (adsRemovedReceiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(adsRemovedReceiver);
        }
        adsRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Banners are emptied and hidden, and popup and reward holders are flagged
                // unusable so showFullScreen and showRewardVideo find nothing. Native binder
                // containers are emptied. The ad objects and holders themselves are kept.
                for (BannerAdHolder holder : banners) {
                    if (holder.container != null) {
                        holder.container.removeAllViews();
                        holder.container.setVisibility(View.GONE);
                    }
                }
                for (InteractionAdHolder holder : interactionAds) {
                    holder.shown = false;
                }
                for (RewardAdHolder holder : rewardAds) {
                    holder.loaded = false;
                }
                for (NativeAdGroup holders : nativeGroups) {
                    for (AdViewBinder binder : holders.ads) {
                        if (binder instanceof TTExpressAdBinder) {
                            TTExpressAdBinder ttbinder = (TTExpressAdBinder) binder;
                            if (ttbinder.container != null) {
                                ttbinder.container.removeAllViews();
                            }
                        }
                    }
                }
            }
        };
        // Registered on the application context, so release() must unregister with the same
        // manager.
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).registerReceiver(adsRemovedReceiver, new IntentFilter("com.qixinginc.module.smartad.ACTION_ADS_REMOVED"));
    }

    @Override
    public void release() {
        // Each banner loses its container reference before its ad is destroyed.
        for (BannerAdHolder holder : banners) {
            holder.container = null;
            holder.ad.destroy();
        }

        for (InteractionAdHolder holder : interactionAds) {
            // Express popups are destroyed and full-screen videos are only dereferenced. Any other
            // ad object is skipped and left in its holder.
            if (holder.ad instanceof TTNativeExpressAd) {
                TTNativeExpressAd ad = (TTNativeExpressAd) holder.ad;
                ad.destroy();
            } else if (!(holder.ad instanceof TTFullScreenVideoAd)) {
                continue;
            }
            holder.ad = null;
        }

        for (RewardAdHolder holder : rewardAds) {
            // Reward videos are only dereferenced, not destroyed.
            holder.rewardAd = null;
        }

        for (NativeAdGroup group : nativeGroups) {
            for (AdViewBinder binder : group.ads) {
                if (binder instanceof TTExpressAdBinder) {
                    TTExpressAdBinder ttbinder = (TTExpressAdBinder) binder;
                    ttbinder.container = null;
                    // Native binders are detached from their containers and their express ads
                    // destroyed.
                    ttbinder.expressAd.destroy();
                }
            }
        }

        if (adsRemovedReceiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(adsRemovedReceiver);
        }
    }

    @Override
    public boolean showRewardVideo(String position, final AdCloseCallback callback) {
        // Picks the first cached holder for this position that has not been shown yet.
        RewardAdHolder waiting = null;

        for (RewardAdHolder holder : rewardAds) {
            if (holder.config.position.equals(position) && holder.loaded) {
                waiting = holder;
                break;
            }
        }

        if (waiting == null) {
            callback.onClosed(false);
            return false;
        }

        final RewardAdHolder holder = waiting;
        // Each show gets a fresh listener with its own rewarded flag, so a reward earned in one
        // play cannot carry over into another.
        holder.rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            public boolean rewarded = false;

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            // Closing reports whether a reward was verified during this play.
            @Override
            public void onAdClose() {
                if (callback != null) {
                    callback.onClosed(rewarded);
                }
            }

            @Override
            public void onVideoComplete() {

            }

            // A playback error reports that no reward was earned.
            @Override
            public void onVideoError() {
                if (callback != null) {
                    callback.onClosed(false);
                }
            }

            // Any verify event counts as a reward, without inspecting its arguments; onAdClose
            // then reports the flag.
            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                rewarded = true;
            }

            @Override
            public void onSkippedVideo() {

            }
        });
        holder.rewardAd.showRewardVideoAd(activity);
        // Cleared after the show call so that the same cached video is not offered again.
        holder.loaded = false;
        return true;
    }

    public final void loadConfig(Context context) {
        // Lookup order is the "ttad_config" string inside the stored "ads_config" JSON, then the
        // bundled asset file. A missing key or unparsable JSON falls through to the asset.
        String content = ConfigStore.getValue(context, "ads_config");
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject config = new JSONObject(content);
                if (config.has("ttad_config")) {
                    content = config.getString("ttad_config");
                } else {
                    content = null;
                }
            } catch (Exception e) {
                content = null;
            }
        }
        if (TextUtils.isEmpty(content)) {
            content = AssetUtils.readAssetText(context, "smartapp/ttad.config");
        }
        if (TextUtils.isEmpty(content)) {
            Log.e("ttad", "init failed, file ttad.config not found. ");
        }
        // Built even from empty content, so ttadConfig is always replaced, possibly with an empty
        // configuration.
        ttadConfig = new AdConfigParser(content);
    }


    /**
     * exitStaged is true when the splash ended by skip or time-over, and false on every failure
     * path in SplashLoadListener.
     */
    public interface SplashCallback {
        void onDismiss(boolean exitStaged);
    }


    /**
     * container is set to null on release so the holder no longer references the view.
     */
    public static class BannerAdHolder {
        public ViewGroup container;
        public TTNativeExpressAd ad;
    }

    /**
     * ad is typed Object because showFullScreen and release accept either a TTNativeExpressAd or a
     * TTFullScreenVideoAd here. shown is set by InteractionLoadListener after a successful render
     * and is cleared when the ad is displayed or ads are removed.
     */
    public static class InteractionAdHolder {
        public Object ad;
        public AdConfigParser.PopupConfig config;
        public boolean shown = false;
    }

    /**
     * loaded becomes true when the video is cached, and false after it is shown or ads are
     * removed.
     */
    public static class RewardAdHolder {
        public AdConfigParser.RewardConfig config;
        public TTRewardVideoAd rewardAd;
        public boolean loaded = false;
    }

    /**
     * ads is replaced by the loader's list on each successful native load.
     */
    public static class NativeAdGroup {
        public List<AdViewBinder> ads = new ArrayList<>();
    }
}
