/*
 * Fragment counterpart of BaseActivity: once the view exists, it binds a per-fragment ad provider
 * and analytics module, and it releases the provider when the view is destroyed. Unlike the
 * activity, it runs for any fragment class. It marks the app-open state and runs the module's
 * one-time onInit if no screen has done so yet.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import ads.core.AdManager;
import ads.core.AdProvider;
import app.module.AnalyticsModule;
import app.module.ModuleFactory;

public abstract class BaseFragment extends Fragment {
    public final AdProvider adProvider = AdManager.createProvider();
    public final AnalyticsModule module = ModuleFactory.create();

    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adProvider.attachFragment(this);

        // Both app-open flags are set together, and only while appOpenShowing is still false.
        if (!AdManager.appOpenShowing) {
            AdManager.appOpenManager.appStarted = true;
            AdManager.appOpenShowing = true;
        }

        module.attachContext(requireContext());
        // The context is attached just above because onInit may rely on it.
        if (!ModuleFactory.initialized) {
            module.onInit();
            ModuleFactory.initialized = true;
        }
    }

    @Override
    public void onDestroyView() {
        adProvider.release();
        super.onDestroyView();
    }
}
