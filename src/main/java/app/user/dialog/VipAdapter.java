/*
 * RecyclerView adapter that lists the VIP plans, with one VipViewHolder per row. Binding fills in
 * the name, description and price from the VipItem at that position. The tick and the selected
 * background appear only for items flagged selected. Each row also gets a PayOptionSelectListener
 * that carries its item to the adapter's click listener. The owner replaces the public item list
 * and then calls notifyDataSetChanged.
 */
package app.user.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.config.VipItem;

import com.sellapk.dogsound.R;

import java.util.ArrayList;

public class VipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Marker type with no members; the instance passed in is handed on to each row's
     * PayOptionSelectListener.
     */
    public interface VipItemClickListener {
    }

    public static class VipViewHolder extends RecyclerView.ViewHolder {

        public static final int viewType = 0;
        public View itemView;
        public TextView nameText;
        public TextView descText;
        public TextView priceText;
        public ImageView selectedIcon;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.tv_name);
            descText = itemView.findViewById(R.id.tv_desc);
            priceText = itemView.findViewById(R.id.tv_price);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
        }
    }

    @NonNull
    public final VipItemClickListener itemClickListener;

    /**
     * Starts empty, so getItemCount returns 0 until the owner assigns a list. The assigned list is
     * held by reference.
     */
    public ArrayList<VipItem> items = new ArrayList<>();

    public VipAdapter(@NonNull VipItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.smartapp_defaultstyle_list_item_vip, parent, false);

        return new VipViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VipItem item = items.get(position);
        VipViewHolder vipHolder = (VipViewHolder) holder;
        // A fresh listener is set on every bind, because a recycled row would otherwise still
        // report the item it showed before.
        vipHolder.itemView.setOnClickListener(new PayOptionSelectListener(itemClickListener, item));
        vipHolder.nameText.setText(item.name);
        vipHolder.descText.setText(item.description);
        vipHolder.priceText.setText("\u00a5" + item.price);
        // Both branches set the visibility and the background, so a recycled row never keeps the
        // other row's selected look.
        if (item.selected) {
            vipHolder.selectedIcon.setVisibility(View.VISIBLE);
            vipHolder.itemView.setBackgroundResource(R.drawable.smartapp_defaultstyle_list_item_bg_selected);
        } else {
            vipHolder.selectedIcon.setVisibility(View.GONE);
            vipHolder.itemView.setBackgroundResource(R.drawable.smartapp_defaultstyle_list_item_bg_normal);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
