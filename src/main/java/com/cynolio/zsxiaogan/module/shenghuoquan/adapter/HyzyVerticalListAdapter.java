/*
 * Binds a vertical list of users showing avatar, level and VIP badges, certification icon and
 * name, follow and fan counts, and a follow button. Taps on the follow button are only registered
 * as child clicks, so the list's owner handles the actual follow action.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HyzyItemBean;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class HyzyVerticalListAdapter extends BaseQuickAdapter<HyzyItemBean, BaseViewHolder> {

    private boolean showLahei = false;

    public HyzyVerticalListAdapter(int layoutResId, @Nullable List<HyzyItemBean> data) {
        super(layoutResId, data);
    }

    public void isShowLahei() {
        showLahei = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, HyzyItemBean item) {
        MyCircleImageView rc_hyzy_usericon = helper.getView(R.id.rc_hyzy_usericon);
        GlideImageUtils.loadImage(rc_hyzy_usericon, item.userimg, R.drawable.icon_place_user_icon);

        TextView tv_hyzy_username = helper.getView(R.id.tv_hyzy_username);
        if (item.beizhu == null || TextUtils.isEmpty(item.beizhu)) {
            tv_hyzy_username.setText(item.nickname);
        } else {
            tv_hyzy_username.setText(item.beizhu);
        }
        ImageView iv_shq_userlevel = helper.getView(R.id.iv_shq_userlevel);
        // Integer.parseInt throws if grade is null or not a whole number.
        CommonUtil.setUserLevel(iv_shq_userlevel, Integer.parseInt(item.grade));
        ImageView iv_vip_yueka_tag = helper.getView(R.id.iv_vip_yueka_tag);
        CommonUtil.setTheVipIcon(iv_vip_yueka_tag, item.vip);

        ImageView iv_user_renzheng = helper.getView(R.id.iv_user_renzheng);
        CommonUtil.setUserRenzheng(item.vtype, iv_user_renzheng, tv_hyzy_username);
        // A non-empty certification name is shown with a " · " separator after it; otherwise the
        // label is cleared so a recycled row does not keep an old name.
        if (TextUtils.isEmpty(item.vnickname)) {
            helper.setText(R.id.tv_user_renzheng_nick, "");
        } else {
            helper.setText(R.id.tv_user_renzheng_nick, item.vnickname + " · ");
        }


        // Missing counts are replaced by "0" and stored back on the item, so later binds of the
        // same item also see "0". For example, guanzhu_num "3" with fans_num null shows "3关注 ·
        // 0粉丝".
        if (item.guanzhu_num == null) {
            item.guanzhu_num = "0";
        }
        if (item.fans_num == null) {
            item.fans_num = "0";
        }
        helper.setText(R.id.tv_hyzy_gz_fs, item.guanzhu_num + "关注" + " · " + item.fans_num + "粉丝");
        // Status 0 shows follow and 1 shows followed; any other value shows mutual follow.
        helper.setText(R.id.tv_hyzy_guanzhu, item.guanzhu_status == 0 ? "关注" : item.guanzhu_status == 1 ? "已关注" : "相互关注")
                .addOnClickListener(R.id.tv_hyzy_guanzhu);
    }
}
