/*
 * Binds rows made of an icon, a title, a status text and a right arrow from
 * RenzhengInfosBean.DataBean items. How the status text and the arrow look depends on both the
 * row's adapter position and whether the item's state is "1".
 */
package com.cynolio.zsxiaogan.module.wode.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.bean.RenzhengInfosBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;

import java.util.List;

public class RenzhengInfosAdapter extends BaseQuickAdapter<RenzhengInfosBean.DataBean, BaseViewHolder> {

    public RenzhengInfosAdapter(@LayoutRes int layoutResId, @Nullable List<RenzhengInfosBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RenzhengInfosBean.DataBean item) {
        ImageView iv_rz_infos_icon = helper.getView(R.id.iv_rz_infos_icon);
        // Loads item.img with touxiang_icon as the placeholder.
        GlideImageUtils.loadImage(iv_rz_infos_icon, item.img, R.drawable.touxiang_icon);


        helper.setText(R.id.iv_rz_infos_name, item.title);

        TextView tv_sqrz_iconstate = helper.getView(R.id.tv_sqrz_iconstate);
        // From position 3 on, the text is orange: state "1" shows info as plain text, any other
        // state passes info, the keyword "/" plus num, and the grey color to TextViewLinkSpanUtil.
        // Positions 0 to 2 show info as plain text, orange when state is "1" and grey otherwise.
        if (helper.getPosition() >= 3) {
            tv_sqrz_iconstate.setTextColor(Color.parseColor("#FFFF9100"));
            if (TextUtils.equals(item.state, "1")) {
                tv_sqrz_iconstate.setText(item.info);
            } else { //待补充
                TextViewLinkSpanUtil.setthekeywordColor(item.info, "/" + item.num, tv_sqrz_iconstate, "#FF898989");
            }
        } else {
            tv_sqrz_iconstate.setText(item.info);
            if (TextUtils.equals(item.state, "1")) {
                tv_sqrz_iconstate.setTextColor(Color.parseColor("#FFFF9100"));
            } else {
                tv_sqrz_iconstate.setTextColor(Color.parseColor("#FF898989"));
            }
        }


        ImageView iv_renzheng_rightarror = helper.getView(R.id.iv_renzheng_rightarror);
        if (helper.getPosition() >= 2) { //第三项起隐藏
            iv_renzheng_rightarror.setVisibility(View.INVISIBLE);
        } else {
            // Positions 0 and 1 show the arrow only when state is not "1"; for example, position 1
            // with state "0" gets a visible arrow and grey text.
            if (TextUtils.equals(item.state, "1")) {
                iv_renzheng_rightarror.setVisibility(View.INVISIBLE);
            } else {
                iv_renzheng_rightarror.setVisibility(View.VISIBLE);
            }
        }




    }
}
