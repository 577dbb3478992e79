/*
 * Renders the invited-friends ranking: each row shows an avatar, a name, an invite and earnings
 * summary, and a rank badge. The badge is picked from the row's adapter position, so the list must
 * already be sorted in rank order for the numbers to match.
 */
package com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.YaoqinghyListBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class YaoqinghyListAdapter extends BaseQuickAdapter<YaoqinghyListBean.DataBean.YaoqingUser, BaseViewHolder> {


    public YaoqinghyListAdapter(int layoutResId, @Nullable List<YaoqinghyListBean.DataBean.YaoqingUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YaoqinghyListBean.DataBean.YaoqingUser item) {
        MyCircleImageView rc_yqlist_usericon = helper.getView(R.id.rc_yqlist_usericon);
        GlideImageUtils.loadImage(rc_yqlist_usericon,item.img,R.drawable.icon_place_user_icon);
        // The beizhu field, when non-empty, overrides user_name; null and "" both fall back.
        if (TextUtils.isEmpty(item.beizhu)) {
            helper. setText(R.id.tv_yqlist_username,item.user_name);
        }else {
            helper.setText(R.id.tv_yqlist_username,item.beizhu);
        }
        // Example: tjinvite 3 and moeny 12.5 give "邀请3人·收益12.5元".
        helper.setText(R.id.tv_yqlist_shouyi,"邀请"+item.tjinvite+"人·收益"+item.moeny+"元");

        TextView tv_yqhy_paiming = helper.getView(R.id.tv_yqhy_paiming);

        // Positions count from 0, so positions 0, 1 and 2 get the gold, silver and copper badges
        // with ranks "1" to "3". Every branch sets text, background and colour because row views
        // are reused and would otherwise keep an earlier row's badge.
        if (helper.getPosition() == 0) {
            tv_yqhy_paiming.setText("1");
            tv_yqhy_paiming.setBackgroundResource(R.drawable.gold_icon);
            tv_yqhy_paiming.setTextColor(Color.parseColor("#FFB54F01"));

        }else if (helper.getPosition() == 1) {
            tv_yqhy_paiming.setText("2");
            tv_yqhy_paiming.setBackgroundResource(R.drawable.silver_icon);
            tv_yqhy_paiming.setTextColor(Color.parseColor("#FFB54F01"));
        }else if (helper.getPosition() == 2) {
            tv_yqhy_paiming.setText("3");
            tv_yqhy_paiming.setBackgroundResource(R.drawable.copper_icon);
            tv_yqhy_paiming.setTextColor(Color.parseColor("#FFCE6525"));
        }else {
            // Other rows show position + 1, so position 3 reads "4" on the plain ranking_box
            // background.
            tv_yqhy_paiming.setText(String.valueOf(helper.getPosition()+1));
            tv_yqhy_paiming.setBackgroundResource(R.drawable.ranking_box);
            tv_yqhy_paiming.setTextColor(Color.parseColor("#FFFFAA00"));
        }
    }

}
