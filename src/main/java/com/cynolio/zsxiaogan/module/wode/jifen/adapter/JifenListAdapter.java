/*
 * Binds points-mall goods rows: image, name, price and an exchange button whose label and
 * background depend on stock. The button is registered as a child click, so taps reach the
 * fragment's OnItemChildClickListener instead of the row click.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenListItemBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

public class JifenListAdapter extends BaseQuickAdapter<JifenListItemBean, BaseViewHolder> {
    public JifenListAdapter(int layoutResId, @Nullable List<JifenListItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenListItemBean item) {

        ImageView iv_jfsp_img = helper.getView(R.id.iv_jfsp_img);
        GlideImageUtils.loadImage(iv_jfsp_img, Constant.img_shq_head + item.good_img, R.drawable.icon_placeicon2);

        helper.setText(R.id.tv_jfsp_name, item.good_name);
        helper.setText(R.id.tv_jfsp_theprice, item.price);



        // good_total must parse as an integer. For example, a total of 3 gives the "兑换" (exchange)
        // style, while 0 or below gives the "备货中" (restocking) style.
        int total = Integer.parseInt(item.good_total);
        TextView tv_jfsp_duihuan = helper.getView(R.id.tv_jfsp_duihuan);
        if (total > 0) {
            tv_jfsp_duihuan.setBackgroundResource(R.drawable.bg_shangcheng_duihuan);
            tv_jfsp_duihuan.setText("兑换");
        } else {
            tv_jfsp_duihuan.setBackgroundResource(R.drawable.bg_shangcheng_beihuo);
            tv_jfsp_duihuan.setText("备货中");
        }

        // Registered for every row, including out-of-stock ones; the fragment's handler ignores
        // taps when stock is 0 or less.
        helper.addOnClickListener(R.id.tv_jfsp_duihuan);

    }
}
