package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.List;

/**
 * Recruitment categories with draggable items. Icons are held in a list that runs in step with the
 * names.
 */
public class ZhaopinFenleiAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    private List<Integer> fenlei_iconList;

    public ZhaopinFenleiAdapter(int layoutResId, @Nullable List<String> data, List<Integer> fenlei_iconList) {
        super(layoutResId, data);
        this.fenlei_iconList = fenlei_iconList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_fenlei_icon = helper.getView(R.id.iv_zp_icon);
        // The icon index is one less than the adapter position. For example, position 1 uses the
        // first icon, so the list must line up with rows starting at position 1.
        iv_fenlei_icon.setImageResource(fenlei_iconList.get(helper.getPosition()-1));
        helper.setText(R.id.tv_zp_title,item);
    }
}
