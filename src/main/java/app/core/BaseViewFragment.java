/*
 * Dialog fragment that binds its own ad provider and analytics module to itself during view
 * creation and releases the provider when the view goes away. Unlike BaseFragment, it never
 * touches app-open state or calls onInit. Building the view is left to DialogFragment.
 */
package app.core;

import androidx.fragment.app.DialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ads.core.AdManager;
import ads.core.AdProvider;
import app.module.AnalyticsModule;
import app.module.ModuleFactory;

public class BaseViewFragment extends DialogFragment {

    public final AdProvider adProvider = AdManager.createProvider();
    public final AnalyticsModule module = ModuleFactory.create();

    public BaseViewFragment() {
    }

    public BaseViewFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adProvider.attachFragment(this);
        module.attachContext(requireContext());
        // requireContext works here because the fragment is already attached when onCreateView
        // runs.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        adProvider.release();
        super.onDestroyView();
    }
}
