/*
 * Application base that wires the app's services at process start, in this order: build and
 * publish SmartConfig, configure the ad manager with its network and app-open lifecycle hooks,
 * then set up and pre-initialise the analytics module. It then removes ads if the stored
 * preference turned them off and records the first installed version code. onTerminate unhooks the
 * app-open manager.
 */
package app.shell;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import ads.core.AdConfig;
import ads.core.AdManager;
import ads.core.ttad.AppUtils;
import ads.core.ttad.TtAdNetwork;
import app.module.AnalyticsModule;
import app.module.ModuleConfig;
import app.module.ModuleFactory;
import app.module.umeng.UmengModule;
import app.core.SmartConfig;
import app.dialog.style.AdUtils;

import com.qixinginc.module.smartad.AppOpenManager;
import com.sellapk.dogsound.InitApp;
import com.sellapk.dogsound.main.MainActivity;

public abstract class SmartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Application application = (InitApp) this;
        SmartConfig config = new SmartConfig(application.getApplicationContext());
        config.channel = "vivo";
        config.activityClass = MainActivity.class;
        // Published before anything below reads SmartConfig.instance.
        SmartConfig.instance = config;

        AdConfig adConfig = new AdConfig();
        // isTestMode is false, so ad debug mode is off.
        adConfig.debugMode = config.isTestMode();
        adConfig.providerClass = TtAdNetwork.class;

        AdManager.config = adConfig;
        AdManager.defaultProviderClass = TtAdNetwork.class;

        // 注册开屏广告管理器的生命周期回调
        AppOpenManager appOpenManager = AdManager.appOpenManager;
        // The app-open manager observes every activity as well as the process foreground state.
        registerActivityLifecycleCallbacks(appOpenManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
        AdManager.createProvider().initApplication(this);

        ModuleConfig moduleConfig = new ModuleConfig();
        moduleConfig.moduleClass = UmengModule.class;
        moduleConfig.logEnabled = SmartConfig.instance.isTestMode();
        moduleConfig.channelName = SmartConfig.instance.channel;
        // Must be set before create, which reads it; this module and every later one share this
        // config.
        ModuleFactory.config = moduleConfig;
        AnalyticsModule module = ModuleFactory.create();
        module.onPreInit(this);
        // Reset so that the first qualifying BaseActivity or BaseFragment runs onInit.
        ModuleFactory.initialized = false;

        // ads_enabled defaults to true, so ads are removed only when it was stored as false.
        if (!AdUtils.getSmartPrefBoolean(
                SmartApplication.this, "ads_enabled", true)) {
            AdManager.removeAds(this);
        }

        SharedPreferences sp = getApplicationContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE);
        // Written only on the first run, so later upgrades keep the original version code.
        if (!sp.contains("first_install_version_code")) {
            int versionCode = AppUtils.getVersionCode(this);
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE).edit();
            editor.putInt("first_install_version_code", versionCode);
            // commit writes synchronously.
            editor.commit();
        }
    }

    @Override
    public void onTerminate() {
        AppOpenManager appOpenManager = AdManager.appOpenManager;
        unregisterActivityLifecycleCallbacks(appOpenManager);
        // 从进程生命周期中移除开屏广告观察者
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        lifecycle.removeObserver(appOpenManager);
        // Resets the flag that the screen base classes set.
        AdManager.appOpenShowing = false;
        super.onTerminate();
    }
}
