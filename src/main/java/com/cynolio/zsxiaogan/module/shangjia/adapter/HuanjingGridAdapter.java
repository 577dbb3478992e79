/*
 * Shows each string of the list as an image loaded from Constant.img_head followed by that string,
 * passing R.drawable.icon_placeicon to the loader.
 */
package com.cynolio.zsxiaogan.module.shangjia.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

/**
 * 商家环境图片网格, item 是图片的相对地址
 */
public class HuanjingGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HuanjingGridAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_huanjing_img = helper.getView(R.id.iv_huanjing_img);
        // The item is appended to img_head, so the list must hold relative paths. A full address
        // in the list would end up behind img_head.
        GlideImageUtils.loadImage(iv_huanjing_img, Constant.img_head + item, R.drawable.icon_placeicon);
    }
}
