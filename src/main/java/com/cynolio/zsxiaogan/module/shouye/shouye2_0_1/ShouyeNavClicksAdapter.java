/*
 * Binds the home shortcut buttons, taking each label from the data item and each icon from a fixed
 * drawable array by row position.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.List;

public class ShouyeNavClicksAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Five icons in a fixed order. The data must list labels in the same order and hold at most
     * five items, because position 5 would index past the end.
     */
    private int[] imgs = {R.drawable.home_qiandao_icon, R.drawable.home_choujiang_icon, R.drawable.home_zhuanqian_icon,
            R.drawable.home_shouyibang_icon, R.drawable.home_bianmin_icon};

    public ShouyeNavClicksAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_synav_click_img = helper.getView(R.id.iv_synav_click_img);
        // getPosition is the adapter position, so adding a header would shift every icon by one.
        iv_synav_click_img.setImageResource(imgs[helper.getPosition()]);
        helper.setText(R.id.tv_synav_click_name, item);
    }
}
