/*
 * Attaches an already loaded ad's view into a container the caller supplies.
 */
package ads.core;

import android.view.ViewGroup;

public abstract class AdViewBinder {
    public abstract void bindContainer(ViewGroup adContainer);
}
