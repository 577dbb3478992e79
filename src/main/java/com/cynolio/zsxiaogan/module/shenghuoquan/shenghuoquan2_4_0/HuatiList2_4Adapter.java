/*
 * Binds topics into a plain list row: cover image with a placeholder, the title wrapped in "#",
 * and the view count. Like the horizontal strip, it falls back to id and title when tjhtid and
 * tjhtid_title are null, writing them back into the item so later readers see the filled values.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.HuatiItemBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

/**
 * 话题列表
 */
public class HuatiList2_4Adapter extends BaseQuickAdapter<HuatiItemBean, BaseViewHolder> {
    public HuatiList2_4Adapter(int layoutResId, @Nullable List<HuatiItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuatiItemBean item) {
        if (item.tjhtid == null) item.tjhtid = item.id;
        if (item.tjhtid_title == null) item.tjhtid_title = item.title;
        ImageView iv_shq_huati_img = helper.getView(R.id.iv_shq_huati_img);
        GlideImageUtils.loadImage(iv_shq_huati_img, Constant.img_shq_head + item.img, R.drawable.topic_picture);
        // Example: a title of "abc" shows as "#abc#".
        helper.setText(R.id.tv_shq_huati_title, "#" + item.tjhtid_title + "#");
        helper.setText(R.id.tv_huati_views, item.views);
    }
}
