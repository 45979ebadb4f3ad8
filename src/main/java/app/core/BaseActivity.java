/*
 * Base activity that gives each screen its own ad provider and analytics module, binds both to
 * itself in onCreate, and releases the provider in onDestroy. Only the activity whose class
 * matches SmartConfig.instance.activityClass marks the app-open ad state as started. That same
 * activity also runs the module's onInit once per process.
 */
package app.core;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import ads.core.AdManager;
import ads.core.AdProvider;
import app.module.AnalyticsModule;
import app.module.ModuleFactory;

public abstract class BaseActivity extends AppCompatActivity {

    public final AdProvider adProvider = AdManager.createProvider();
    public final AnalyticsModule module = ModuleFactory.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adProvider.setActivity(this);
        // Context is attached before onInit because UmengModule.onInit uses the context set here.
        module.attachContext(this);
        if (getClass() == SmartConfig.instance.activityClass) {
            if (!AdManager.appOpenShowing) {
                AdManager.appOpenShowing = true;
            }
            AdManager.appOpenManager.appStarted = true;

            // ModuleFactory.initialized is shared with the fragment base classes and reset at
            // application startup, so onInit runs only for the first qualifying screen.
            if (!ModuleFactory.initialized) {
                module.onInit();
                ModuleFactory.initialized = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        adProvider.release();
        super.onDestroy();
    }

    public interface Callback {
        void onReady();
    }
}
