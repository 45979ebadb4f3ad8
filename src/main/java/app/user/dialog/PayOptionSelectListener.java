/*
 * Click handler for a VIP product: it marks the clicked item as the only selected one, refreshes
 * the list adapter, and then starts payment on the fragment.
 */
package app.user.dialog;

import android.view.View;

import app.payment.config.VipItem;

public final class PayOptionSelectListener implements View.OnClickListener {
    public final VipItem payItem;
    public final VipAdapter.VipItemClickListener optionHolder;

    public PayOptionSelectListener(VipAdapter.VipItemClickListener optionHolder, VipItem payItem) {
        this.optionHolder = optionHolder;
        this.payItem = payItem;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the holder passed in is a FragmentRefHolder; any other
        // VipItemClickListener throws ClassCastException here.
        VipCenterFragment fragment = ((FragmentRefHolder) optionHolder).fragment;
        // Only the clicked item stays selected
        for (VipItem item : fragment.productList.vipList) {
            item.selected = item == payItem;
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.startPay();
    }
}
