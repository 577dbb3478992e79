/*
 * Shows one row per invited friend: the avatar is loaded through GlideImageUtils with a
 * placeholder user icon, then a display name and the friend's integral value are written into the
 * row's text views.
 */
package com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.WoyaoqinghyBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class WoyaoqinghyAdapter extends BaseQuickAdapter<WoyaoqinghyBean.DataBean.WoyqhyBean, BaseViewHolder> {
    public WoyaoqinghyAdapter(int layoutResId, @Nullable List<WoyaoqinghyBean.DataBean.WoyqhyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WoyaoqinghyBean.DataBean.WoyqhyBean item) {
        MyCircleImageView rc_wo_yaoqing_icon = helper.getView(R.id.rc_wo_yaoqing_icon);
        GlideImageUtils.loadImage(rc_wo_yaoqing_icon,item.img,R.drawable.icon_place_user_icon);
        // TextUtils.isEmpty is true for both null and "", so a missing beizhu falls back to
        // nickname and a filled one replaces it.
        if (TextUtils.isEmpty(item.beizhu)) {
            helper.setText(R.id.tvyaoqing_username,item.nickname);
        }else {
            helper.setText(R.id.tvyaoqing_username,item.beizhu);
        }
        // String.valueOf turns integral into display text before it is set.
        helper.setText(R.id.tv_woyq_jifen,String.valueOf(item.integral));


    }
}
