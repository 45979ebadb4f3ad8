/*
 * Analytics module backed by the Umeng SDK. Its config is reloaded on every attachContext and in
 * onPreInit, from the config store or a bundled asset. onPreInit does the SDK pre-initialisation
 * at application start. onInit completes setup, enables automatic page tracking and registers the
 * crash callback.
 */
package app.module.umeng;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.assets.util.AssetUtils;
import app.config.ConfigStore;
import app.module.AnalyticsModule;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

/**
 * Umeng 统计 SDK 接入方法
 */
public class UmengModule extends AnalyticsModule {

    public UmengConfig umengConfig;

    @Override
    public void attachContext(Context context) {
        this.context = context;
        // Loading here means onInit, which runs after attachContext, sees a freshly loaded
        // umengConfig.
        loadConfig(context);
    }

    @Override
    public void onPreInit(Application application) {
        loadConfig(application.getApplicationContext());
        UMConfigure.setLogEnabled(config.logEnabled);
        UMConfigure.preInit(application.getApplicationContext(), umengConfig.appId, umengConfig.channelName);

        if (config.logEnabled) {
            Log.d("umeng", "preInit, appId: " + umengConfig.appId + ", channelName: " + umengConfig.channelName);
        }
    }

    @Override
    public void onInit() {
        // This uses the context last passed to attachContext, so attachContext must run first, as
        // BaseActivity and BaseFragment ensure.
        UMConfigure.init(context, umengConfig.appId, umengConfig.channelName, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMCrash.registerUMCrashCallback(new CrashVersionCallback(this));

        if (config.logEnabled) {
            Log.d("umeng", "init, appId: " + umengConfig.appId + ", channelName: " + umengConfig.channelName);
        }
    }

    public final void loadConfig(Context context) {
        String jsonText = ConfigStore.getValue(context, "analytics_config");
        // The config store value takes priority over the bundled umeng.config asset.
        if (TextUtils.isEmpty(jsonText)) {
            jsonText = AssetUtils.readAssetText(context, "smartapp/umeng.config");
        }
        if (TextUtils.isEmpty(jsonText)) {
            // A missing config is only logged; UmengConfig then leaves appId null.
            Log.e("umeng", "init failed, file umeng.config not found. ");
        }
        umengConfig = new UmengConfig(jsonText);
        // The channel always comes from the shared ModuleConfig, not from the JSON.
        umengConfig.channelName = config.channelName;
    }

    @Override
    public void onEvent(String event) {
        MobclickAgent.onEvent(context, event);
    }
}
