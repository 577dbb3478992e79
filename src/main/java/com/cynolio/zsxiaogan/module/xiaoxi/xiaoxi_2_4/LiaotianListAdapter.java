/*
 * Fills one row of the conversation list from an XiaoxiItembean: avatar, display name, badges,
 * relative time, the latest message and an unread counter. BaseQuickAdapter calls convert for each
 * bound row. Because rows are reused, every view state is set on each call rather than only when
 * it changes.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.emoji.EmojiUtil;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class LiaotianListAdapter extends BaseQuickAdapter<XiaoxiItembean, BaseViewHolder> {

    public LiaotianListAdapter(int layoutResId, @Nullable List<XiaoxiItembean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiaoxiItembean item) {
        MyCircleImageView rc_shq_usericon = helper.getView(R.id.rc_shq_usericon);//头像
        GlideImageUtils.loadImage(rc_shq_usericon, item.img, R.drawable.icon_place_user_icon);

        TextView tv_shq_username = helper.getView(R.id.tv_shq_username);//名字
        // A remark, when present, takes precedence; a null or empty beizhu falls back to nickname.
        if (item.beizhu == null || TextUtils.isEmpty(item.beizhu)) {
            tv_shq_username.setText(item.nickname);
        } else {
            tv_shq_username.setText(item.beizhu);
        }
        ImageView iv_user_renzheng = helper.getView(R.id.iv_user_renzheng);//用户认证
        CommonUtil.setUserRenzheng(item.vtype, iv_user_renzheng, tv_shq_username);

        ImageView iv_vip_yueka_tag = helper.getView(R.id.iv_vip_yueka_tag);//是否vip
        CommonUtil.setTheVipIcon(iv_vip_yueka_tag, item.vip);

        ImageView iv_shq_userlevel = helper.getView(R.id.iv_shq_userlevel);//用户等级
        // grade is parsed as a base-10 integer, so it must hold digits only, for example "3".
        CommonUtil.setUserLevel(iv_shq_userlevel, Integer.parseInt(item.grade));

        helper.setText(R.id.tv_lt_time, Mytime.getTwoDaysWords(item.time));
        TextView tv_liaotian_smg = helper.getView(R.id.tv_liaotian_smg);//最新的一条消息
        // Text containing emoji codes is rendered through EmojiUtil; plain text is set directly.
        if (EmojiUtil.isContainEmoji(item.msg)) {
            EmojiUtil.handlerEmojiTextview(tv_liaotian_smg, item.msg, MyApp.context);
        } else {
            tv_liaotian_smg.setText(item.msg);
        }

        //0代表没有消息，其余代表数目
        TextView tv_unred_num = helper.getView(R.id.tv_unred_num);
        // The badge shows only for a non-empty count other than "0". "3" displays 3, while "0", ""
        // or null hide it with GONE so it takes no space.
        if (!TextUtils.isEmpty(item.num) && !TextUtils.equals(item.num, "0")) {
            tv_unred_num.setVisibility(View.VISIBLE);
            tv_unred_num.setText(item.num);
        } else {
            tv_unred_num.setVisibility(View.GONE);
        }

        // Avatar taps are reported through the adapter's child-click listener, which the owner of
        // the adapter registers.
        helper.addOnClickListener(R.id.rc_shq_usericon);
    }
}
