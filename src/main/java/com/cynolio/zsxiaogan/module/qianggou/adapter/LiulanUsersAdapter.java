/*
 * Binds each LiulanUserBean row of the list. The avatar loads through GlideImageUtils with a
 * placeholder, the nickname is shown as given, and the time is passed through
 * Mytime.getTwoDaysWords. The row whose uid equals Constant.userID gets no status icon. Every
 * other row shows one of three drawables chosen by state and registers a child click on that icon.
 */
package com.cynolio.zsxiaogan.module.qianggou.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.qianggou.bean.LiulanUserBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class LiulanUsersAdapter extends BaseQuickAdapter<LiulanUserBean,BaseViewHolder>{
    public LiulanUsersAdapter(int layoutResId, @Nullable List<LiulanUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiulanUserBean item) {
            MyCircleImageView iv_qg_liulan_user = helper.getView(R.id.iv_qg_liulan_user);
            GlideImageUtils.loadImage(iv_qg_liulan_user,item.img,R.drawable.icon_place_user_icon);
            helper.setText(R.id.tv_qg_llan_username,item.nickname);
            helper.setText(R.id.tv_qg_llan_time, Mytime.getTwoDaysWords(item.time));
        ImageView iv_qg_ll_guanzhu = helper.getView(R.id.iv_qg_ll_guanzhu);
        // Both branches set visibility because recycled rows keep the last value they were given.
        // Only a visible icon gets the child click listener.
        if (TextUtils.equals(item.uid,Constant.userID)){
            iv_qg_ll_guanzhu.setVisibility(View.GONE);
        }else {
            iv_qg_ll_guanzhu.setVisibility(View.VISIBLE);
            // States 1 and 2 each pick their own drawable; any other value, including 0, falls
            // back to guanzhu_icon.
            if (item.state==1){
                iv_qg_ll_guanzhu.setImageResource(R.drawable.yiguanzhu_icon);
            }else if (item.state==2){
                iv_qg_ll_guanzhu.setImageResource(R.drawable.xianghuguangzhu_icon);
            }else {
                iv_qg_ll_guanzhu.setImageResource(R.drawable.guanzhu_icon);
            }
            helper.addOnClickListener(R.id.iv_qg_ll_guanzhu);
        }
    }
}
