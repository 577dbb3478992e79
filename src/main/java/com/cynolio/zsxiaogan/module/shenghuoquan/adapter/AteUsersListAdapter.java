/*
 * Binds each mentioned user to a list row. The row shows the avatar, the remark or else the
 * nickname, the level, VIP and verification icons, the verified nickname prefix, and the follow
 * and fan counts. convert runs once per visible row, and it writes default values back into the
 * item.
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
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.AteUsersBean;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class AteUsersListAdapter extends BaseQuickAdapter<AteUsersBean.DataBean.AteUserBean, BaseViewHolder> {

    public AteUsersListAdapter(int layoutResId, @Nullable List<AteUsersBean.DataBean.AteUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AteUsersBean.DataBean.AteUserBean item) {

        TextView tv_hyzy_guanzhu = helper.getView(R.id.tv_hyzy_guanzhu);
        // The follow button in this layout is always hidden for these rows.
        tv_hyzy_guanzhu.setVisibility(View.GONE);

        MyCircleImageView rc_hyzy_usericon = helper.getView(R.id.rc_hyzy_usericon);

        GlideImageUtils.loadImage(rc_hyzy_usericon, item.img, R.drawable.icon_place_user_icon);
        TextView tv_hyzy_username = helper.getView(R.id.tv_hyzy_username);

        // A non-empty remark takes precedence over the nickname.
        if (TextUtils.isEmpty(item.beizhu)) {
            tv_hyzy_username.setText(item.nickname);
        } else {
            tv_hyzy_username.setText(item.beizhu);
        }

        ImageView iv_shq_userlevel = helper.getView(R.id.iv_shq_userlevel);
        // grade must be a numeric string: a null or non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        CommonUtil.setUserLevel(iv_shq_userlevel, Integer.parseInt(item.grade));

        ImageView iv_vip_yueka_tag = helper.getView(R.id.iv_vip_yueka_tag);
        CommonUtil.setTheVipIcon(iv_vip_yueka_tag, item.vip);

        ImageView iv_user_renzheng = helper.getView(R.id.iv_user_renzheng);

        CommonUtil.setUserRenzheng(item.vtype, iv_user_renzheng, tv_hyzy_username);

        if (TextUtils.isEmpty(item.vnickname)) {
            helper.setText(R.id.tv_user_renzheng_nick, "");
        } else {
            // The prefix ends with " · " so it reads as part of the count line that follows.
            helper.setText(R.id.tv_user_renzheng_nick, item.vnickname + " · ");
        }

        // Null counts are replaced in the item itself, so later binds of the same item see "0".
        if (item.guanzhu_num == null) {
            item.guanzhu_num = "0";
        }

        if (item.fans_num == null) {
            item.fans_num = "0";
        }

        // Example: guanzhu_num "12" and fans_num "3" produce "12关注 · 3粉丝".
        helper.setText(R.id.tv_hyzy_gz_fs, item.guanzhu_num + "关注 · " + item.fans_num + "粉丝");
    }
}
