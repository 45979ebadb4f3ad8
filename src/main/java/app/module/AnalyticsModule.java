/*
 * Base for pluggable analytics back ends. ModuleFactory sets config, the screen base classes call
 * attachContext, and then the lifecycle hooks run. onPreInit and onInit do nothing unless
 * overridden.
 */
package app.module;

import android.app.Application;
import android.content.Context;

public abstract class AnalyticsModule {

    public ModuleConfig config;
    public Context context;

    /**
     * 应用初始化之前调用
     *
     * @param application 应用实例
     */
    public void onPreInit(Application application) {
    }

    /**
     * 第一次 Activity onCreate 时调用，确保应用的 Context 已初始化之后调用
     */
    public void onInit() {
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public abstract void onEvent(String event);
}
