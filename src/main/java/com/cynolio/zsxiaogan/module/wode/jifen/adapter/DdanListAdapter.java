/*
 * Binds exchange-order rows: the goods image, name and price, plus a status button and a time
 * line. The text and colour of the button and time line depend on whether state equals "1"
 * (shipped) or not (waiting, with a speeding-up-shipment message).
 */
package com.cynolio.zsxiaogan.module.wode.jifen.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.DdanListBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.List;

public class DdanListAdapter extends BaseQuickAdapter<DdanListBean.DataBean.DdanBean, BaseViewHolder> {
    public DdanListAdapter(int layoutResId, @Nullable List<DdanListBean.DataBean.DdanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DdanListBean.DataBean.DdanBean item) {

        ImageView iv_jfsp_img = helper.getView(R.id.iv_jfsp_img);
        // The image path is appended to the Constant.img_shq_head prefix, and icon_placeicon2 is
        // passed as the fallback drawable.
        GlideImageUtils.loadImage(iv_jfsp_img, Constant.img_shq_head + item.good_img, R.drawable.icon_placeicon2);

        helper.setText(R.id.tv_jfsp_name, item.good_name);
        helper.setText(R.id.tv_jfsp_theprice, item.price);

        TextView tv_ddan_time = helper.getView(R.id.tv_ddan_time);
        // Set on every bind, since recycled holders keep their earlier view state.
        tv_ddan_time.setVisibility(View.VISIBLE);

        TextView tv_jfsp_duihuan = helper.getView(R.id.tv_jfsp_duihuan);
        // Only the string "1" counts as shipped; any other value, including null, falls to the
        // waiting branch.
        if (TextUtils.equals(item.state, "1")) {
            tv_ddan_time.setTextColor(ResourceUtils.getColor(R.color.gray_color_six));

            // Keeps the first 10 characters and swaps dashes for slashes, so a value shaped
            // yyyy-MM-dd HH:mm becomes yyyy/MM/dd. Null, empty or shorter times show a single
            // space.
            if (item.time!=null&&!TextUtils.isEmpty(item.time)&&item.time.length()>=10){
                tv_ddan_time.setText(item.time.substring(0,10).replace("-","/"));
            }else{
                tv_ddan_time.setText(" ");
            }
            tv_jfsp_duihuan.setBackgroundResource(R.drawable.bg_shangcheng_beihuo);
            tv_jfsp_duihuan.setText("已发货");
        } else {
            tv_jfsp_duihuan.setBackgroundResource(R.drawable.bg_shangcheng_duihuan);
            tv_jfsp_duihuan.setText("等待中");
            tv_ddan_time.setText("正在加速发货");
            tv_ddan_time.setTextColor(ResourceUtils.getColor(R.color.orange));

        }
    }
}
