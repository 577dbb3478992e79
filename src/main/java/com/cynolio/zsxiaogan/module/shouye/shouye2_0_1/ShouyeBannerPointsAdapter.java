/*
 * Draws banner page-indicator dots. Each row has a selected view and an unselected view, and
 * exactly one of the two is visible. The row at xuanhzongIndex shows the selected view. A caller
 * that changes the index must refresh the adapter for rows to redraw.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.List;

public class ShouyeBannerPointsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Adapter position of the selected dot; the default 0 highlights the first dot.
     */
    public int xuanhzongIndex = 0;

    public ShouyeBannerPointsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View view_sypoint_xuanzhong = helper.getView(R.id.view_sypoint_xuanzhong);
        View view_sypoint_noxuanzhong = helper.getView(R.id.view_sypoint_noxuanzhong);

        // The item string is never read, so only the row position matters. Both views are set on
        // every bind because recycled holders keep their previous visibility.
        if (xuanhzongIndex == helper.getPosition()) {
            view_sypoint_xuanzhong.setVisibility(View.VISIBLE);
            view_sypoint_noxuanzhong.setVisibility(View.GONE);
        } else {
            view_sypoint_xuanzhong.setVisibility(View.GONE);
            view_sypoint_noxuanzhong.setVisibility(View.VISIBLE);
        }
    }
}
