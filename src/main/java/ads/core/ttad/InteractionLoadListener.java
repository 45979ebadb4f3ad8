/*
 * Loads a popup express ad for one configured position and turns the SDK's load and render
 * outcomes into a single true or false on the StateUpdater. The first ad of a successful load is
 * wrapped in a TtAdNetwork.InteractionAdHolder, added to the owner's interactionAds and then
 * rendered. Only a successful render makes it usable by TtAdNetwork.showFullScreen. A load error,
 * an empty or null list, a null first ad and a render failure each report false, and every report
 * is skipped when the callback is null.
 */
package ads.core.ttad;

import android.util.Log;
import android.view.View;

import app.dialog.style.StateUpdater;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class InteractionLoadListener implements TTAdNative.NativeExpressAdListener {
    public final TtAdNetwork owner;
    public final StateUpdater callback;
    /**
     * Copied into the holder so that showFullScreen can match the ad by its config.position.
     */
    public final AdConfigParser.PopupConfig config;

    public InteractionLoadListener(TtAdNetwork owner, StateUpdater callback, AdConfigParser.PopupConfig config) {
        this.owner = owner;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("ttad", String.format("loadInteractionExpressAd, onError,code: %d, message: %s", code, message));
        if (callback != null) {
            callback.markAndApply(false);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.size() == 0) {
            if (callback != null) {
                callback.markAndApply(false);
            }
            return;
        }

        // Only the first ad is used; any further ads in the list are ignored.
        final TTNativeExpressAd ad = list.get(0);
        if (ad == null) {
            if (callback != null) {
                callback.markAndApply(false);
            }
            return;
        }

        // The holder is registered before rendering so that onRenderFail removes this same
        // instance. Its shown flag stays false until onRenderSuccess, so showFullScreen skips it
        // while the render is pending.
        final TtAdNetwork.InteractionAdHolder holder = new TtAdNetwork.InteractionAdHolder();
        holder.config = config;
        holder.ad = ad;
        owner.interactionAds.add(holder);

        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdShow(View view, int i) {
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // An ad that cannot render is dropped and reported as a failed load.
                owner.interactionAds.remove(holder);
                if (callback != null) {
                    callback.markAndApply(false);
                }
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Marking shown makes the ad available to showFullScreen.
                holder.shown = true;
                if (callback != null) {
                    callback.markAndApply(true);
                }
            }
        });
        // Render results arrive through the listener attached above, which is in place before this
        // call.
        ad.render();
    }
}
