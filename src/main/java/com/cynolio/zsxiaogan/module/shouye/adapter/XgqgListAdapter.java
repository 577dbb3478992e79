/*
 * Binds a flash-sale product row: image, title, current price, a struck-through original price, a
 * remaining count, and a corner badge. The badge comes from the fixed dataType chosen at
 * construction, or, for any other value, from each item's state.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shouye.bean.XgqgItemBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

public class XgqgListAdapter extends BaseQuickAdapter<XgqgItemBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's life: 1, 2 and 3 force one badge image for every row, and any other
     * value lets each item's state decide.
     */
    private int dataType;//所要加载的数据

    public XgqgListAdapter(int layoutResId, @Nullable List<XgqgItemBean> data, int dataType) {
        super(layoutResId, data);
        this.dataType = dataType;
    }

    @Override
    protected void convert(BaseViewHolder helper, XgqgItemBean item) {
        ImageView iv_xgqgitem_img = helper.getView(R.id.iv_xgqgitem_img);
        // The image name is added to Constant.img_shq_head with no null check.
        GlideImageUtils.loadImage(iv_xgqgitem_img, Constant.img_shq_head + item.img, R.drawable.icon_placeicon2);

        helper.setText(R.id.tv_xgqgitem_title, item.stitle);
        helper.setText(R.id.tv_now_price, item.price);

        TextView tv_yuan_price = helper.getView(R.id.tv_yuan_price);

        // Compared as text, so only exactly "0" hides the original price; "0.00" or null still
        // shows it.
        if (TextUtils.equals(item.mprice, "0")) {
            tv_yuan_price.setVisibility(View.GONE);
        } else {
            tv_yuan_price.setVisibility(View.VISIBLE);
            // setFlags replaces the paint's flags with the strike-through flag alone.
            tv_yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_yuan_price.setText(item.mprice);
        }

        TextView tv_xgqg_shengyu = helper.getView(R.id.tv_xgqg_shengyu);

        // The remaining count appears only when state is "2" and rem is not exactly "0"; a null
        // rem shows "剩余: null".
        if (TextUtils.equals("2", item.state) && !TextUtils.equals("0", item.rem)) {
            tv_xgqg_shengyu.setVisibility(View.VISIBLE);
            tv_xgqg_shengyu.setText("剩余: " + item.rem);
        } else {
            tv_xgqg_shengyu.setVisibility(View.GONE);
        }

        //角标
        ImageView iv_qg_tab = helper.getView(R.id.iv_qg_tab);
        ImageView iv_qg_tab2 = helper.getView(R.id.iv_qg_tab2);

        if (dataType == 1) {
            // Modes 1 to 3 set only the image and never change visibility, so which badge view
            // shows depends on the layout's defaults.
            iv_qg_tab2.setImageResource(R.drawable.jieshu);
        } else if (dataType == 2) {
            iv_qg_tab.setImageResource(R.drawable.qianggouzhong);
        } else if (dataType == 3) {
            iv_qg_tab.setImageResource(R.drawable.choubeizhong);
        } else {
            // State "2" shows the primary badge with the 抢购中 image, and any other state shows the
            // second badge with the 结束 image. Each branch sets both visibilities, because views
            // are recycled.
            if (TextUtils.equals("2", item.state)) {
                iv_qg_tab.setVisibility(View.VISIBLE);
                iv_qg_tab2.setVisibility(View.GONE);
                iv_qg_tab.setImageResource(R.drawable.qianggouzhong);
            } else {
                iv_qg_tab.setVisibility(View.GONE);
                iv_qg_tab2.setVisibility(View.VISIBLE);
                iv_qg_tab2.setImageResource(R.drawable.jieshu);
            }
        }

    }
}
