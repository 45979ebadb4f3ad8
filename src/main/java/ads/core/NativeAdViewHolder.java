/*
 * Recycler item that holds a native-ad container found by id in the item layout; adContainer is
 * null if that layout lacks it.
 */
package ads.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellapk.dogsound.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup adContainer;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.smartad_native_container);
    }
}
