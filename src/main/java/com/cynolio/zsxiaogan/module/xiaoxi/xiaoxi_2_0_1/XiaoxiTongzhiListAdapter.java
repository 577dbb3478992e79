/*
 * Binds one notification row. The title and content go through
 * TextViewLinkSpanUtil.setTheEmojiText, and the time is turned into relative wording by
 * Mytime.getTwoDaysWords. The icon and an underlined action tag are chosen from the item's type
 * and type2. The tag texts follow the same type and type2 branches that
 * XiaoxiTongzhiListFragment.listItemClick uses to pick a destination screen.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;

import java.util.List;

public class XiaoxiTongzhiListAdapter extends BaseQuickAdapter<XiaoxiTongzhiListBean.DataBean.TongzhiBean,BaseViewHolder> {
    public XiaoxiTongzhiListAdapter(int layoutResId, @Nullable List<XiaoxiTongzhiListBean.DataBean.TongzhiBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiaoxiTongzhiListBean.DataBean.TongzhiBean item) {
        TextView tv_xxtz_title = (TextView) helper.getView(R.id.tv_xxtz_title);
        TextViewLinkSpanUtil.setTheEmojiText(item.title,tv_xxtz_title);
        TextView tv_xxtz_content = (TextView) helper.getView(R.id.tv_xxtz_content);
        TextViewLinkSpanUtil.setTheEmojiText(item.content,tv_xxtz_content);
        String dateTimer = Mytime.getTwoDaysWords(item.time);
        helper.setText(R.id.tv_xxtz_time,dateTimer);

        ImageView iv_xxtz_img = (ImageView) helper.getView(R.id.iv_xxtz_img);

        TextView tv_xxtz_tag = (TextView) helper.getView(R.id.tv_xxtz_tag);
        // Underlines the action tag text.
        tv_xxtz_tag.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Rows are recycled, so the tag is made visible again on every bind in case an earlier
        // bind hid it.
        tv_xxtz_tag.setVisibility(View.VISIBLE);

        // For type "1", the icon depends only on whether type2 is "2" (lottery icon). The tag is
        // decided separately below.
        if(TextUtils.equals(item.type,"1")){

            if(TextUtils.equals(item.type2,"2")){
                GlideImageUtils.loadResImage(iv_xxtz_img,R.drawable.tz_choujiang_icon);
            }else{
                GlideImageUtils.loadResImage(iv_xxtz_img,R.drawable.tz_tongzhi_icon);
            }

            // Only type2 values "8", "9" and "10" have an action tag. For example, type2 "2" shows
            // the lottery icon with no tag.
            if(TextUtils.equals(item.type2,"8")){
                tv_xxtz_tag.setText("我来说");
            }else if(TextUtils.equals(item.type2,"9")){
                tv_xxtz_tag.setText("去瞅瞅");
            }else if(TextUtils.equals(item.type2,"10")){
                tv_xxtz_tag.setText("去购买");
            }else{
                tv_xxtz_tag.setVisibility(View.GONE);
            }
        }else if(TextUtils.equals(item.type,"2")){
            // Types "2" to "5" always show a tag and choose their icon from type alone.
            GlideImageUtils.loadResImage(iv_xxtz_img,R.drawable.tz_dingdan_icon);
            tv_xxtz_tag.setText("查看订单");
        }else if(TextUtils.equals(item.type,"3")){
            GlideImageUtils.loadResImage(iv_xxtz_img,R.drawable.tz_tongzhi_icon);
            tv_xxtz_tag.setText("看看TA是谁");
        }else if(TextUtils.equals(item.type,"4")){
            GlideImageUtils.loadResImage(iv_xxtz_img,R.drawable.tz_tongzhi_icon);
            tv_xxtz_tag.setText("去瞅瞅");
        }else if(TextUtils.equals(item.type,"5")){
            GlideImageUtils.loadResImage(iv_xxtz_img,R.drawable.tz_tongzhi_icon);
            tv_xxtz_tag.setText("去瞅瞅");
        }
    }
}
