/*
 * Binds each BianminBean.DataBean to a grid cell showing its icon and name.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shouye.bean.BianminBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

/**
 * Description   :	全部便民的列表
 */
public class BianminListAdapter extends BaseQuickAdapter<BianminBean.DataBean,BaseViewHolder> {
    public BianminListAdapter(int layoutResId, @Nullable List<BianminBean.DataBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BianminBean.DataBean item) {

        ImageView iv_bianmin_icon = helper.getView(R.id.iv_bianmin_icon);
        // The URL uses the img_shq_head prefix rather than the img_head used by the sibling
        // adapters, with icon_placeicon2 as the placeholder. item.img is appended without a null
        // check.
        GlideImageUtils.loadImage(iv_bianmin_icon, Constant.img_shq_head + item.img,R.drawable.icon_placeicon2 );
        helper.setText(R.id.tv_bianmin_name,item.name);


    }
}
