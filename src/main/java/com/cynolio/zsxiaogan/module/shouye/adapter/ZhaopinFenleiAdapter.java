/*
 * Binds draggable job-category rows, each a name with an icon from a separate Integer list. The
 * icon list must stay in step with the names: the adapter position is shifted down by one to index
 * it, and a drag rotates the icons the same way the base class moves the name.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.Collections;
import java.util.List;

public class ZhaopinFenleiAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    /**
     * Parallel to the adapter data; index i belongs to the row at adapter position i + 1.
     */
    private List<Integer> fenlei_iconList;

    public ZhaopinFenleiAdapter(int layoutResId, @Nullable List<String> data, List<Integer> fenlei_iconList) {
        super(layoutResId, data);
        this.fenlei_iconList = fenlei_iconList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_fenlei_icon = helper.getView(R.id.iv_zp_icon);
        // Position 1 reads icon 0. A row at position 0 would ask for index -1 and throw.
        iv_fenlei_icon.setImageResource(fenlei_iconList.get(helper.getPosition()-1));
        helper.setText(R.id.tv_zp_title,item);
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Read before the base call, which moves the name, so both values are the pre-move places,
        // shifted into icon indexes.
        int from = source.getAdapterPosition() - 1;
        int to = target.getAdapterPosition() - 1;
        super.onItemDragMoving(source, target);
        // Skips the icon move when either index falls outside the icon list. Example: from 1 to 3
        // rotates the sublist [i1, i2, i3] by -1 to [i2, i3, i1], so i1 moves to index 3.
        if (from >= 0 && to >= 0 && from < fenlei_iconList.size() && to < fenlei_iconList.size()) {
            // The icon moves from one place to the other, as the base class moves the name.
            Collections.rotate(fenlei_iconList.subList(Math.min(from, to), Math.max(from, to) + 1), from < to ? -1 : 1);
        }
    }
}
