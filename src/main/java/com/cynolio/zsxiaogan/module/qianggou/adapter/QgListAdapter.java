/*
 * Binds each QgItemBean in a list that mixes two kinds of entry, chosen by type. Type "1" rows
 * hide the price block and show kjtime, an ended or joined state label and a fixed tag. All other
 * rows show a split price, an optional struck-through original price, a distance from the saved
 * location, a buy or ended label and an optional vipmsg tag. The joined-id list is read from
 * SpUtils once, in the constructor, while the location is read on every bind.
 */
package com.cynolio.zsxiaogan.module.qianggou.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.qianggou.bean.QgItemBean;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.List;

public class QgListAdapter extends BaseQuickAdapter<QgItemBean,BaseViewHolder>{
    /**
     * Used only as the Context for reading the saved location.
     */
    private Activity theActivity;
    /**
     * Holds comma-separated ids read once from the "yicanjia_tandian" key, or empty if the key is
     * absent. Later writes to that key are seen only by a newly created adapter.
     */
    private final String yicanjia;

    public QgListAdapter(Activity theActivity, int layoutResId, @Nullable List<QgItemBean> data) {
        super(layoutResId, data);
        this.theActivity=theActivity;
        yicanjia=SpUtils.getString(MyApp.context,"yicanjia_tandian","");
    }

    @Override
    protected void convert(BaseViewHolder helper, QgItemBean item) {
            ImageView iv_qgitem_img = helper.getView(R.id.iv_qgitem_img);
            GlideImageUtils.loadImage(iv_qgitem_img, Constant.img_shq_head+item.imgs,R.drawable.icon_placeicon);
            helper.setText(R.id.tv_qgitem_name,item.title);
            TextView tv_tandian_time = helper.getView(R.id.tv_tandian_time);
            LinearLayout ll_qg_jiage = helper.getView(R.id.ll_qg_jiage);
            TextView tv_qgitem_state = helper.getView(R.id.tv_qgitem_state);
            TextView tv_qg_vip_tag = helper.getView(R.id.tv_qg_vip_tag);

            if ((item.type!=null)&&(TextUtils.equals(item.type,"1"))){
                ll_qg_jiage.setVisibility(View.GONE);
                tv_tandian_time.setVisibility(View.VISIBLE);
                tv_tandian_time.setText(item.kjtime);

                // A value of "1" for hdstate takes priority over the joined check, so an ended
                // entry shows the gray label even if its id is in yicanjia.
                if (TextUtils.equals(item.hdstate,"1")){
                    tv_qgitem_state.setBackgroundResource(R.drawable.bg_gray_4dp_qg);
                    tv_qgitem_state.setText("已结束");
                }else {
                    tv_qgitem_state.setBackgroundResource(R.drawable.bg_qianggou_item_appli);
                    // Ids are matched between commas, so ",12," is found in ",5,12" + "," without
                    // needing the id at the start of the stored string.
                    if ((yicanjia+",").contains(","+item.id+",")) {
                        tv_qgitem_state.setText("已参加");
                    } else {
                        tv_qgitem_state.setText("去参加");
                    }
                }
                tv_qg_vip_tag.setVisibility(View.VISIBLE);
                tv_qg_vip_tag.setText("活动抽奖");
            }else {
                ll_qg_jiage.setVisibility(View.VISIBLE);
                tv_tandian_time.setVisibility(View.GONE);
                // For example, xcxprice "9.90" shows "9" here and ".90" in the decimal view. The
                // dot is escaped because split takes a regex.
                helper.setText(R.id.tv_qgitem_price, item.xcxprice.split("\\.")[0]);
                helper.setText(R.id.tv_qgitem_price_xs, "." + item.xcxprice.split("\\.")[1]);
                TextView tv_qgitem_yuan_price = helper.getView(R.id.tv_qgitem_yuan_price);
                // Only the exact string "0.00" hides the original price; "0" or "0.0" would still
                // be shown.
                if (TextUtils.equals(item.yuanprice, "0.00")) {
                    tv_qgitem_yuan_price.setVisibility(View.GONE);
                } else {
                    tv_qgitem_yuan_price.setVisibility(View.VISIBLE);
                    // setFlags replaces the paint's existing flags with just the strikethrough
                    // flag.
                    tv_qgitem_yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_qgitem_yuan_price.setText("￥" + item.yuanprice);
                }
                String location_lat = SpUtils.getString(theActivity, "location_lat", "");
                String location_lnt = SpUtils.getString(theActivity, "location_lnt", "");
                // A distance is shown only when a latitude is saved and coordinate has two
                // comma-separated parts of exactly 9 and 10 characters. For example,
                // "30.924567,113.916743" passes. Otherwise the text is cleared so a recycled row
                // shows no stale distance.
                if ((TextUtils.isEmpty(location_lat)) || (TextUtils.isEmpty(item.coordinate)) || (!item.coordinate.contains(",")) || (item.coordinate.split(",")[0].length() != 9) || (item.coordinate.split(",")[1].length() != 10)) {
                    helper.setText(R.id.tv_qg_juli, "");
                } else {
                    // The two coordinate parts are passed after the saved pair, in the same order,
                    // and the string returned by getDistance is displayed as is.
                    String distance = CommonUtil.getDistance(Double.parseDouble(location_lat), Double.parseDouble(location_lnt), Double.parseDouble(item.coordinate.split(",")[0]), Double.parseDouble(item.coordinate.split(",")[1]));
                    helper.setText(R.id.tv_qg_juli, distance);
                }
                // Only state "2" gets the buy label; every other value, including null, shows the
                // ended style.
                if (TextUtils.equals(item.state, "2")) {
                    tv_qgitem_state.setText("去抢购");
                    tv_qgitem_state.setBackgroundResource(R.drawable.bg_qianggou_item_appli);
                } else {
                    tv_qgitem_state.setText("已结束");
                    tv_qgitem_state.setBackgroundResource(R.drawable.bg_qianggou_item_appli_jieshu);
                }
                if (TextUtils.isEmpty(item.vipmsg)) {
                    tv_qg_vip_tag.setVisibility(View.GONE);
                } else {
                    tv_qg_vip_tag.setVisibility(View.VISIBLE);
                    tv_qg_vip_tag.setText(item.vipmsg);
                }
            }


    }
}
