/*
 * Binds topic-square rows: a cover image loaded from a relative path, a title, and a description
 * taken from rec.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HtgcItemBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

public class HtgcListAdapter extends BaseQuickAdapter<HtgcItemBean, BaseViewHolder> {


    public HtgcListAdapter(int layoutResId, @Nullable List<HtgcItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HtgcItemBean item) {

        ImageView iv_htgc_img = helper.getView(R.id.iv_htgc_img);

        // item.img is a relative path appended to Constant.img_shq_head, and icon_placeicon shows
        // while the image loads.
        GlideImageUtils.loadImage(iv_htgc_img, Constant.img_shq_head + item.img, R.drawable.icon_placeicon);

        helper.setText(R.id.tv_htgc_title, item.title);

        // The description line is taken from the item's rec field.
        helper.setText(R.id.tv_htgc_desc, item.rec);

    }
}
