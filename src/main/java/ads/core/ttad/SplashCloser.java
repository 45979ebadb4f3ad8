/*
 * Splash dismissal callback that empties the ad container and finishes the splash activity; it
 * ignores exitStaged.
 */
package ads.core.ttad;

import android.view.ViewGroup;

import com.qixinginc.module.smartad.ttad.SplashActivity;

import java.util.Objects;

public final class SplashCloser implements TtAdNetwork.SplashCallback {
    public final SplashActivity activity;
    public final ViewGroup container;

    public SplashCloser(SplashActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onDismiss(boolean exitStaged) {
        // Fails with a NullPointerException, before touching any views, when no activity was
        // given.
        Objects.requireNonNull(activity);
        container.removeAllViews();
        activity.finish();
    }
}
