/*
 * Bridges the config store to the loading screen: when config loading reports its integer result,
 * the callback passes that value unchanged to the start listener given at construction.
 */
package app.dialog.style;

import com.qixinginc.module.smartapp.style.defaultstyle.StartLoadingFragment;

import app.config.ConfigStore;

public final class LoadingDialogCallback implements ConfigStore.Callback {

    // Host fragment
    public final StartLoadingFragment fragment;
    public final StartLoadingFragment.StartListener listener;

    public LoadingDialogCallback(StartLoadingFragment startLoadingFragment, StartLoadingFragment.StartListener startListener) {
        this.fragment = startLoadingFragment;
        this.listener = startListener;
    }

    @Override
    public void onResult(int result) {
        listener.onConfigLoaded(result);
    }
}
