/*
 * Binds each relative image path into an RCImageView, loading it from Constant.img_head plus the
 * path at the requested size of 200 by 140.
 */
package com.cynolio.zsxiaogan.module.shangjia.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.view.myround.RCImageView;

import java.util.List;

/**
 * 商家详情里水平方向的环境图片, 用特色菜品的 item 布局, 只显示图片
 */
public class HuanjingHorizonListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HuanjingHorizonListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RCImageView rc_tese_icon = helper.getView(R.id.rc_tese_icon);
        // A null item becomes empty, so the URL is just img_head rather than img_head followed by
        // the text null.
        if (item == null) item = "";
        GlideImageUtils.loadImage_chicun(rc_tese_icon, Constant.img_head + item, 200, 140, R.drawable.icon_placeicon);
        // The item layout carries a price field that this list never fills, so it is hidden on
        // every bind.
        helper.getView(R.id.tv_tese_price).setVisibility(View.GONE);
    }
}
