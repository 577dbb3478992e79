/*
 * Binds each VIP privilege item to a row: its image is loaded from item.img, with the white color
 * resource as the placeholder, and its title and info fill the two message text views.
 */
package com.cynolio.zsxiaogan.module.wode.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.bean.VipTequanListBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

public class VipTequanAdapter extends BaseQuickAdapter<VipTequanListBean.DataBean.TequanBean, BaseViewHolder> {

    public VipTequanAdapter(@LayoutRes int layoutResId, @Nullable List<VipTequanListBean.DataBean.TequanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipTequanListBean.DataBean.TequanBean item) {
        ImageView iv_vip_tequan_img = helper.getView(R.id.iv_vip_tequan_img);
        GlideImageUtils.loadImage(iv_vip_tequan_img, item.img, R.color.white_color);
        // Title goes to the first line and info to the second; neither is checked for null before
        // being set.
        helper.setText(R.id.tv_vip_tequan_msg1, item.title);
        helper.setText(R.id.tv_vip_tequan_msg2, item.info);

    }
}
