/*
 * Feeds a RecyclerView from one flat list that mixes voice rows and native ad rows. Each ListItem
 * carries a viewType of TYPE_VOICE or TYPE_AD. getItemViewType returns it, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder casts both holder and item by that
 * same type. items is public and replaced by callers, who must call a notify method afterwards,
 * since the adapter does not watch the list.
 */
package app.main.callbacks;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.core.AdViewBinder;
import ads.core.NativeAdViewHolder;
import app.assets.util.AssetUtils;
import app.main.callbacks.model.VoiceItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.sellapk.dogsound.R;
import com.sellapk.dogsound.main.widget.VoiceButton;

import java.util.ArrayList;

public class VoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * List order is display order; each entry must be the subclass matching its viewType, or the
     * casts in onBindViewHolder fail.
     */
    public ArrayList<ListItem> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ListItem.TYPE_VOICE:
                return new VoiceViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.list_item_pet_voice,
                                parent,
                                false
                        )
                );

            case ListItem.TYPE_AD:
                return new NativeAdViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.smartad_list_item_native,
                                parent,
                                false
                        )
                );
        }
        // Reached for any viewType other than 1 or 2, such as a plain ListItem built with another
        // value.
        throw new ClassCastException("Unknown viewType");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // RecyclerView hands back a holder created for this position's getItemViewType result,
        // which is what lets the casts below hold.
        switch (items.get(position).viewType) {
            case ListItem.TYPE_VOICE:
                VoiceViewHolder vh = (VoiceViewHolder) holder;
                VoiceItem voiceItem = ((ListItem.VoiceListItem) item).voiceItem;
                vh.titleView.setText(voiceItem.title);
                // Glide ties the load to the view and replaces an earlier request on a recycled
                // holder. The URI is ASSET_BASE_URL followed by dog/image/ and the file name.
                Glide.with(vh.thumbView)
                        .load(Uri.parse(String.format("%s%s", AssetUtils.ASSET_BASE_URL, "dog/image/" + voiceItem.imageFileName)))
                        .placeholder(R.drawable.ic_loading)
                        .into(vh.thumbView);
                // The path is relative to the app assets, under the dog/audio folder.
                vh.voiceButton.setAssetVoice("dog/audio/" + voiceItem.audioFileName);
                break;

            case ListItem.TYPE_AD:
                NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                ListItem.AdListItem adItem = ((ListItem.AdListItem) item);
                // The ad binds itself into the holder's container on every bind, including
                // rebinding after recycling.
                adItem.adItem.bindContainer(adHolder.adContainer);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for a voice row: title, thumbnail and play button.
     */
    public static class VoiceViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE_VOICE = 0;
        public TextView titleView;
        public ImageView thumbView;
        public VoiceButton voiceButton;

        public VoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            thumbView = itemView.findViewById(R.id.thumb_pic);
            voiceButton = itemView.findViewById(R.id.voice);
        }
    }

    /**
     * A list entry, either a voice or a native ad.
     */
    public static class ListItem {
        /**
         * These two values are the only view types onCreateViewHolder accepts.
         */
        public static final int TYPE_VOICE = 1;
        public static final int TYPE_AD = 2;

        public int viewType;

        public ListItem(int viewType) {
            this.viewType = viewType;
        }

        public static class AdListItem extends ListItem {
            public AdViewBinder adItem;

            public AdListItem(AdViewBinder adViewBinder) {
                super(TYPE_AD);
                this.adItem = adViewBinder;
            }
        }

        public static class VoiceListItem extends ListItem {
            public VoiceItem voiceItem;

            public VoiceListItem(VoiceItem voiceItem) {
                super(TYPE_VOICE);
                this.voiceItem = voiceItem;
            }
        }
    }
}
