/*
 * Binds feature-dish items in a horizontal list. Each row loads an image URL built from
 * Constant.img_head plus the item's img, and shows the title and price joined in one text.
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
 * func:水平方向的特色菜品adapter
 */
public class TeseHorizonListAdapter extends BaseQuickAdapter<TeseItemBean, BaseViewHolder> {
    public TeseHorizonListAdapter(int layoutResId, @Nullable List<TeseItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeseItemBean item) {

        //特色图标
        RCImageView rc_tese_icon = helper.getView(R.id.rc_tese_icon);
        // Null fields are replaced with "" on the bean itself, so the joins never print "null".
        // Without the guard, a null price would give "title ￥null元".
        if (item.img == null) item.img = "";
        GlideImageUtils.loadImage_chicun(rc_tese_icon, Constant.img_head + item.img, 200, 140, R.drawable.icon_placeicon);

        //标题
        if (item.title == null) item.title = "";

        if (item.price == null) item.price = "";
        // With title "Soup" and price "12", the text is "Soup ￥12元".
        helper.setText(R.id.tv_tese_price,
                item.title + " ￥" + item.price + "元");
    }
}
