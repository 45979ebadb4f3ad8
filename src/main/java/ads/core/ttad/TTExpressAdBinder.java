/*
 * Places one express ad's view into whichever container it is currently bound to, moving it
 * between containers on rebind. After the user picks a dislike reason, the current container is
 * emptied and every later bind is ignored.
 */
package ads.core.ttad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ads.core.AdViewBinder;

public class TTExpressAdBinder extends AdViewBinder {
    public final Activity activity;
    public final TTNativeExpressAd expressAd;
    public boolean dismissed = false;
    /**
     * The last bound container, which is cleared again when the ad moves or is disliked.
     */
    public ViewGroup container = null;
    public boolean rendered = false;

    public TTExpressAdBinder(Activity activity, TTNativeExpressAd expressAd) {
        this.activity = activity;
        this.expressAd = expressAd;
    }

    @Override
    public void bindContainer(ViewGroup adContainer) {
        if (dismissed)
            return;

        // render and the dislike callback run only on the first bind, even after a null container
        // detached the ad.
        if (!rendered) {
            rendered = true;
            expressAd.render();
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (container != null) {
                        container.removeAllViews();
                    }
                    dismissed = true;
                }

                @Override
                public void onCancel() {

                }
            });
        }

        // The ad view is removed from the old container before it is added to the new one, because
        // a view can have only one parent.
        if (this.container != null) {
            this.container.removeAllViews();
        }

        this.container = adContainer;
        // A null container just detaches the ad.
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.addView(this.expressAd.getExpressAdView());
        }
    }
}
