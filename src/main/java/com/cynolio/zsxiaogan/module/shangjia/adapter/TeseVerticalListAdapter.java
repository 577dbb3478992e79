/*
 * Binds feature-dish items for a vertical list: it loads each image from Constant.img_head plus
 * img and fills separate title and price views. Null fields are set to "" on the item itself
 * before use, so binding changes the beans as a side effect.
 */
package com.cynolio.zsxiaogan.module.shangjia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shangjia.bean.TeseItemBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.view.myround.RCImageView;

import java.util.List;

/**
 * func:商家特色列表appter
 */
public class TeseVerticalListAdapter extends BaseQuickAdapter<TeseItemBean, BaseViewHolder> {
    public TeseVerticalListAdapter(int layoutResId, @Nullable List<TeseItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeseItemBean item) {
        //特色图标
        RCImageView rc_tese_icon = helper.getView(R.id.rc_tese_icon);
        if (item.img == null) item.img = "";
        // Uses the same image helper as the horizontal adapter, but is passed 160 and 120 instead
        // of 200 and 140.
        GlideImageUtils.loadImage_chicun(rc_tese_icon, Constant.img_head + item.img, 160, 120, R.drawable.icon_placeicon);

        //标题
        if (item.title == null) item.title = "";
        helper.setText(R.id.tv_tese_title, item.title);

        //价格
        if (item.price == null) item.price = "";
        // A price of "30" shows as "30元"; a null price shows just "元".
        helper.setText(R.id.tv_price_tese, item.price + "元");
    }
}
