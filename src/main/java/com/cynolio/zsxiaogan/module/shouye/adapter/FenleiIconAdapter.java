/*
 * Shows a name with an icon taken from the parallel int array at the same row position, so the
 * array needs at least as many entries as the list.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.List;

public class FenleiIconAdapter extends BaseQuickAdapter<String, BaseViewHolder>  {

    private int [] icons;

    public FenleiIconAdapter(int layoutResId, @Nullable List<String> data,int [] icons) {
        super(layoutResId, data);
        this.icons = icons;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_fenlei_icon = helper.getView(R.id.iv_fenlei_icon);
        // Uses the raw row position. If the list has more entries than the icons array, this
        // throws ArrayIndexOutOfBoundsException.
        iv_fenlei_icon.setImageResource(icons[helper.getPosition()]);
        helper.setText(R.id.tv_fenlei_name,item);
    }
}
