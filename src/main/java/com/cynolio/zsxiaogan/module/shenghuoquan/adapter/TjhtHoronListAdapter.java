/*
 * Binds recommended-topic cards: each card loads its image from Constant.img_head plus the item
 * path and shows the title wrapped in "#" with the marked part coloured.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.TjhtItemBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;

import java.util.List;

public class TjhtHoronListAdapter extends BaseQuickAdapter<TjhtItemBean,BaseViewHolder> {

    public TjhtHoronListAdapter(int layoutResId, @Nullable List<TjhtItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TjhtItemBean item) {
        ImageView iv_topic_tuijian_bg = helper.getView(R.id.iv_topic_tuijian_bg);
        GlideImageUtils.loadImage(iv_topic_tuijian_bg, Constant.img_head+item.img, R.drawable.icon_placeicon);
        TextView tv_topic_tuijian_name = helper.getView(R.id.tv_topic_tuijian_name);
        // The title is wrapped in "#" delimiters, for example "#Food#", and the delimited keyword
        // is coloured #FF0558B2.
        TextViewLinkSpanUtil.setthekeywordColor("#"+item.title+"#","#",tv_topic_tuijian_name,"#FF0558B2");
        RelativeLayout rl_tuijian_topic_root = helper.getView(R.id.rl_tuijian_topic_root);
        // Only the first card gets a 13dp left inset. Every other position is explicitly reset to
        // zero because recycled views may still carry that padding.
        if(helper.getPosition()==0){
            rl_tuijian_topic_root.setPadding(ResourceUtils.dip2px(MyApp.context,13.0F),0,0,0);
        }else{
            rl_tuijian_topic_root.setPadding(0,0,0,0);
        }
    }
}
