/*
 * Binds a list of users with avatar, display name and a time label, marking users found in the
 * shared official-user map with a certification icon and that map's label.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqDtDzItemBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class ShqDtDzAdapter extends BaseQuickAdapter<ShqDtDzItemBean, BaseViewHolder> {
    public ShqDtDzAdapter(int layoutResId, @Nullable List<ShqDtDzItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShqDtDzItemBean item) {
        MyCircleImageView rc_dtdz_usericon = helper.getView(R.id.rc_dtdz_usericon);
        GlideImageUtils.loadImage(rc_dtdz_usericon, item.userimg, R.drawable.icon_place_user_icon);

        ImageView iv_user_renzheng = helper.getView(R.id.iv_user_renzheng);
        TextView tv_user_renzheng_nick = helper.getView(R.id.tv_user_renzheng_nick);

        // The map is keyed by uid, and its value is shown after a " · " separator. Both branches
        // set visibility, because a recycled row would otherwise keep the icon and label from a
        // previous user.
        if (Constant.guanfangUsersMap.containsKey(item.uid)) {
            iv_user_renzheng.setVisibility(View.VISIBLE);
            tv_user_renzheng_nick.setVisibility(View.VISIBLE);
            tv_user_renzheng_nick.setText(" · " + Constant.guanfangUsersMap.get(item.uid));
        } else {
            iv_user_renzheng.setVisibility(View.GONE);
            tv_user_renzheng_nick.setVisibility(View.GONE);
        }


        // A non-empty remark name takes precedence over the nickname.
        if (item.beizhu == null || TextUtils.isEmpty(item.beizhu)) {
            helper.setText(R.id.tv_dtdz_username, item.nickname);
        } else {
            helper.setText(R.id.tv_dtdz_username, item.beizhu);
        }

        // The time text is whatever Mytime.getTwoDaysWords produces from the item's time value.
        helper.setText(R.id.tv_dtdz_time, Mytime.getTwoDaysWords(item.time));
    }
}
