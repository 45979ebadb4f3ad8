/*
 * Holds a StartLoadingFragment.Callback so it can be passed to AdProvider.initAds; the holder
 * itself has no behaviour.
 */
package app.dialog.style;

import com.qixinginc.module.smartapp.style.defaultstyle.StartLoadingFragment;

public final class LoadingCallbackHolder {
    public final StartLoadingFragment.Callback callback;

    public LoadingCallbackHolder(StartLoadingFragment.Callback callback) {
        this.callback = callback;
    }
}
