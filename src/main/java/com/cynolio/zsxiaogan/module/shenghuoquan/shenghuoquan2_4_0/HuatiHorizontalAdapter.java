/*
 * Binds topics into the horizontal strip shown above the topic feed, loading each image from
 * Constant.img_shq_head plus the item's img, with a placeholder. The last row is drawn as an "all
 * topics" tile rather than a topic. Row padding depends on whether the row is first, last or in
 * between.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.HuatiItemBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.List;

public class HuatiHorizontalAdapter extends BaseQuickAdapter<HuatiItemBean, BaseViewHolder> {

    public HuatiHorizontalAdapter(int layoutResId, @Nullable List<HuatiItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuatiItemBean item) {
        // Items may arrive with only id and title. Copying these into tjhtid and tjhtid_title
        // keeps both the title text here and the fragment's click handler, which reads tjhtid,
        // working for either shape.
        if (item.tjhtid == null) item.tjhtid = item.id;
        if (item.tjhtid_title == null) item.tjhtid_title = item.title;
        ImageView iv_shq_huati_img = helper.getView(R.id.iv_shq_huati_img);
        GlideImageUtils.loadImage(iv_shq_huati_img, Constant.img_shq_head + item.img, R.drawable.topic_picture);

        //分开设置是否可见
        TextView tv_shq_huati_title = helper.getView(R.id.tv_shq_huati_title);
        TextView tv_huati_views = helper.getView(R.id.tv_huati_views);
        ImageView iv_huati_views_icon = helper.getView(R.id.iv_huati_views_icon);
        TextView tv_huati_all = helper.getView(R.id.tv_huati_all);
        ImageView iv_huati_all = helper.getView(R.id.iv_huati_all);

        // The last data position hides the title and view count and shows the "all" label and
        // icon. Every branch sets all five visibilities because recycled views keep their old
        // state.
        if (helper.getPosition() == getData().size() - 1) {
            tv_shq_huati_title.setVisibility(View.GONE);
            tv_huati_views.setVisibility(View.GONE);
            iv_huati_views_icon.setVisibility(View.GONE);
            tv_huati_all.setVisibility(View.VISIBLE);
            iv_huati_all.setVisibility(View.VISIBLE);
        } else {
            tv_shq_huati_title.setVisibility(View.VISIBLE);
            tv_huati_views.setVisibility(View.VISIBLE);
            iv_huati_views_icon.setVisibility(View.VISIBLE);
            tv_huati_all.setVisibility(View.GONE);
            iv_huati_all.setVisibility(View.GONE);
            helper.setText(R.id.tv_shq_huati_title, "#" + item.tjhtid_title + "#");
            helper.setText(R.id.tv_huati_views, item.views);
        }

        RelativeLayout rl_huati_root = helper.getView(R.id.rl_huati_root);
        // First row gets 12 dp on the left and 6 dp on the right, the last row 12 dp on the right,
        // and the others 6 dp on the right. This gives 12 dp at both outer edges and 6 dp between
        // tiles. A one-item list takes the first branch.
        if (helper.getPosition() == 0) {
            rl_huati_root.setPadding(ResourceUtils.dip2px(MyApp.context, 12), 0, ResourceUtils.dip2px(MyApp.context, 6), 0);
        } else if (helper.getPosition() == getData().size() - 1) {
            rl_huati_root.setPadding(0, 0, ResourceUtils.dip2px(MyApp.context, 12), 0);
        } else {
            rl_huati_root.setPadding(0, 0, ResourceUtils.dip2px(MyApp.context, 6), 0);
        }
    }
}
