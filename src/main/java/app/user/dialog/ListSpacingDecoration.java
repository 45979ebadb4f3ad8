/*
 * RecyclerView decoration that gives every item a bottom gap of 15 dp, converted to pixels by
 * AdUtils.dpToPx, and no offset on the other sides.
 */
package app.user.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.style.AdUtils;

// 自定义ItemDecoration
public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    public ListSpacingDecoration(VipCenterFragment fragment) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                              RecyclerView parent, RecyclerView.State state) {
        // 设置基本偏移量
        outRect.set(0, 0, 0, 0);
        
        // 为所有Item设置底部间距
        outRect.bottom = AdUtils.dpToPx(15.0F);
    }

}
