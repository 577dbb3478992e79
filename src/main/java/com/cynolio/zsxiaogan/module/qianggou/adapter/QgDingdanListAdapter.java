/*
 * Binds each QgDingdanItemBean order row with these parts: the order number label, an image URL
 * built from Constant.img_shq_head plus imgs, the name, and the price split at its decimal point.
 * It also fills two refund tags, the usage period and an action button styled by state. The button
 * and the ll_qgddit_ddhao area are both registered as child clicks. The list's item-child listener
 * tells them apart by view id.
 */
package com.cynolio.zsxiaogan.module.qianggou.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.qianggou.bean.QgDingdanItemBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

public class QgDingdanListAdapter extends BaseQuickAdapter<QgDingdanItemBean,BaseViewHolder>{
    public QgDingdanListAdapter(int layoutResId, @Nullable List<QgDingdanItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QgDingdanItemBean item) {
        helper.setText(R.id.tv_qgddit_ddhao,"订单号码："+item.nid);
        ImageView iv_qgddit_img = helper.getView(R.id.iv_qgddit_img);
        GlideImageUtils.loadImage(iv_qgddit_img,Constant.img_shq_head+item.imgs,R.drawable.icon_placeicon2);
        helper.setText(R.id.tv_qgddit_name,item.spname);
        // The price is split on a literal dot, which is escaped because split takes a regex. For
        // example, "25.80" shows "25" here and ".80" in the smaller decimal view.
        helper.setText(R.id.tv_qgddit_price,item.price.split("\\.")[0]);
        helper.setText(R.id.tv_qgddit_price_xs,"."+item.price.split("\\.")[1]);
        TextView tv_qgddit_sstk_tag = helper.getView(R.id.tv_qgddit_sstk_tag);
        TextView tv_qgddit_gqtk_tag = helper.getView(R.id.tv_qgddit_gqtk_tag);
        // A refund tag is hidden when its state is "0"; any other value shows it.
        if (TextUtils.equals("0",item.sstk_state)){
            tv_qgddit_sstk_tag.setVisibility(View.GONE);
        }else {
            tv_qgddit_sstk_tag.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals("0",item.gqtk_state)){
            tv_qgddit_gqtk_tag.setVisibility(View.GONE);
        }else {
            tv_qgddit_gqtk_tag.setVisibility(View.VISIBLE);
        }
        // The period text joins hxks_time and hxend_time exactly as received, with no date
        // formatting.
        helper.setText(R.id.tv_qgddit_sytime,"使用时间："+item.hxks_time+" 至 "+item.hxend_time);
        TextView tv_qgddit_shiyong = helper.getView(R.id.tv_qgddit_shiyong);
        // Each recognised state sets clickability, text, color and background together, so a
        // recycled row does not mix two styles. Only state "2" makes the button clickable. States
        // "3" and "5" share the gray color and the yihexiao background, and state "4" uses orange.
        if (TextUtils.equals(item.state,"3")){
            tv_qgddit_shiyong.setClickable(false);
            tv_qgddit_shiyong.setText("已核销");
            // Colors are parsed from ARGB hex on each bind; the leading FF means fully opaque.
            tv_qgddit_shiyong.setTextColor(Color.parseColor("#FF898989"));
            tv_qgddit_shiyong.setBackgroundResource(R.drawable.bg_qgdingdan_list_item_yihexiao);
        }else if (TextUtils.equals(item.state,"2")){
            tv_qgddit_shiyong.setClickable(true);
            tv_qgddit_shiyong.setText("立即使用");
            tv_qgddit_shiyong.setTextColor(Color.parseColor("#FFDB2909"));
            tv_qgddit_shiyong.setBackgroundResource(R.drawable.bg_qgdingdan_list_item_shiyong);
        }else if (TextUtils.equals(item.state,"4")){
            tv_qgddit_shiyong.setClickable(false);
            tv_qgddit_shiyong.setText("退款中");
            tv_qgddit_shiyong.setTextColor(Color.parseColor("#FFFF9100"));
            tv_qgddit_shiyong.setBackgroundResource(R.drawable.bg_qgdingdan_list_item_tuikuanzhong);
        }else if (TextUtils.equals(item.state,"5")){
            tv_qgddit_shiyong.setClickable(false);
            tv_qgddit_shiyong.setText("退款成功");
            tv_qgddit_shiyong.setTextColor(Color.parseColor("#FF898989"));
            tv_qgddit_shiyong.setBackgroundResource(R.drawable.bg_qgdingdan_list_item_yihexiao);
        }
        helper.addOnClickListener(R.id.tv_qgddit_shiyong);
        helper.addOnClickListener(R.id.ll_qgddit_ddhao);
    }
}
