/*
 * Binds a list of named shortcuts: each item takes its text from the data list and its icon from
 * the parallel itemImgs array at the same adapter position.
 */
package com.cynolio.zsxiaogan.module.wode.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.List;

public class BottomClicksAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int[] itemImgs;

    public BottomClicksAdapter(int layoutResId, @Nullable List<String> data, int[] itemImgs) {
        super(layoutResId, data);
        this.itemImgs = itemImgs;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_wode_click_img = helper.getView(R.id.iv_wode_click_img);
        // itemImgs is indexed by adapter position, so it needs at least as many entries as the
        // data list.
        iv_wode_click_img.setImageResource(itemImgs[helper.getPosition()]);
        helper.setText(R.id.tv_wode_click_name,item);
    }
}
