/*
 * Binds one XiaoxiHuifuListBean.DataBean.XiaoxiBean to one row of the reply-message list. convert
 * fills the avatar, display name, level, verification and VIP marks, and the time with a suffix
 * chosen by type2. It also renders the reply text and the source item's image and text, running
 * text through EmojiUtil when it contains emoji. It registers the avatar and reply button as
 * child-click targets, which XiaoxiHuifuListFragment handles.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1;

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
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class XiaoxiHuifuListAdapter extends BaseQuickAdapter<XiaoxiHuifuListBean.DataBean.XiaoxiBean, BaseViewHolder> {
    /**
     * layoutResId is the row layout inflated for each item. data is the initial list and may be
     * null.
     */
    public XiaoxiHuifuListAdapter(int layoutResId, @Nullable List<XiaoxiHuifuListBean.DataBean.XiaoxiBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for every row that is bound, including reused row views. For that reason each view that
     * varies by item is set on every call.
     */
    @Override
    protected void convert(BaseViewHolder helper, XiaoxiHuifuListBean.DataBean.XiaoxiBean item) {

        //头像
        MyCircleImageView mv_userIcon = helper.getView(R.id.rc_xiaoxi_usericon);
        GlideImageUtils.loadImage(mv_userIcon, item.userimg, R.drawable.icon_place_user_icon);

        //用户名
        TextView tv_username = helper.getView(R.id.tv_xiaoxi_username);
        // beizhu wins whenever it is non-empty; otherwise the nickname is shown.
        if (item.beizhu != null && !TextUtils.isEmpty(item.beizhu)) {
            tv_username.setText(item.beizhu);
        } else {
            tv_username.setText(item.nickname);
        }
        //等级
        ImageView iv_userLevel = helper.getView(R.id.iv_shq_userlevel);
        CommonUtil.setUserLevel(iv_userLevel, item.grade);
        //用户实名认证
        ImageView iv_iv_shq_renzheng = helper.getView(R.id.iv_xiaoxi_renzheng);
        CommonUtil.setUserRenzheng(item.vtype, iv_iv_shq_renzheng, tv_username);
        //用户VIP
        ImageView iv_vip_yueka_tag = helper.getView(R.id.iv_vip_yueka_tag);
        CommonUtil.setTheVipIcon(iv_vip_yueka_tag, item.vip);

        //回复时间及类型
        if (TextUtils.equals(item.type2, "9")) {
            // type2 "9" gets the 评论 suffix. Any other value, for example "3", gets 回复.
            helper.setText(R.id.tv_xiaoxi_time, Mytime.getTwoDaysWords(item.time) + "评论");
        } else {
            helper.setText(R.id.tv_xiaoxi_time, Mytime.getTwoDaysWords(item.time) + "回复");
        }
        //回复内容
        TextView tv_huifu_detail = helper.getView(R.id.tv_xiaoxi_huifu_content);
        // Emoji text goes through EmojiUtil so the TextView shows the rendered form; plain text is
        // set directly.
        if (EmojiUtil.isContainEmoji(item.content)) {
            EmojiUtil.handlerEmojiTextview(tv_huifu_detail, item.content, MyApp.context);
        } else {
            tv_huifu_detail.setText(item.content);
        }
        //原文图片
        ImageView iv_laiyuan_img = helper.getView(R.id.iv_laiyuan_img);
        // Visibility is set in both branches because a reused row may still carry the previous
        // item's state. The URL is Constant.img_shq_head with simgs appended.
        if (TextUtils.isEmpty(item.simgs)) {
            iv_laiyuan_img.setVisibility(View.GONE);
        } else {
            iv_laiyuan_img.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImage(iv_laiyuan_img, Constant.img_shq_head+ item.simgs, R.drawable.icon_placeicon2);
        }

        //原文描述
        TextView tv_laiyuan_content = helper.getView(R.id.tv_laiyuan_content);
        if (EmojiUtil.isContainEmoji(item.scontent)) {
            EmojiUtil.handlerEmojiTextview(tv_laiyuan_content, item.scontent, MyApp.context);
        } else {
            tv_laiyuan_content.setText(item.scontent);
        }

        // Both views become child-click targets. The fragment's OnItemChildClickListener tells
        // them apart by view id.
        helper.addOnClickListener(R.id.rc_xiaoxi_usericon);
        helper.addOnClickListener(R.id.tv_xiaoxi_huifu);
    }
}
