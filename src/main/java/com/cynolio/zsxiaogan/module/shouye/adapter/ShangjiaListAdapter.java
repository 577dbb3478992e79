/*
 * Binds a merchant row: logo, name, tag, address, a distance worked out from a location saved in
 * SharedPreferences, and a discount badge. The distance is filled only when the saved latitude
 * exists and the merchant's coordinate string passes a strict shape check.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shouye.bean.ShangjiaItemBean;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.List;

public class ShangjiaListAdapter extends BaseQuickAdapter<ShangjiaItemBean, BaseViewHolder>{

    /**
     * Used only as the context for reading the saved location through SpUtils.
     */
    private Activity theActivity;
    public ShangjiaListAdapter(Activity theActivity,int layoutResId, @Nullable List<ShangjiaItemBean> data) {
        super(layoutResId, data);
        this.theActivity = theActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShangjiaItemBean item) {

        //图片
        ImageView iv_sj_img = helper.getView(R.id.iv_sj_img);
        if (item.logo == null){
            GlideImageUtils.loadImage(iv_sj_img,"", R.drawable.icon_placeicon);
        }else {
            // Only null is checked, so an empty logo still loads from the bare Constant.img_head
            // URL.
            GlideImageUtils.loadImage(iv_sj_img, Constant.img_head+item.logo, R.drawable.icon_placeicon);
        }

        //商家名字
        if (item.store_name == null){
            helper.setText(R.id.tv_sj_title,"");
        }else {
            helper.setText(R.id.tv_sj_title,Html.fromHtml(item.store_name));
        }

        //标签的名字
        if (item.type_name == null){
            helper.setText(R.id.tv_sj_label,"");
        }else {
            helper.setText(R.id.tv_sj_label,Html.fromHtml(item.type_name));
        }

        // Read again on every bind, so a changed saved location shows as soon as rows are rebound.
        String location_lat = SpUtils.getString(theActivity,"location_lat","");
        String location_lnt = SpUtils.getString(theActivity,"location_lnt","");
        //距离

        if (!TextUtils.isEmpty(location_lat) && !TextUtils.isEmpty(item.coordinates) && item.coordinates.contains(",")
                && item.coordinates.split(",")[0].length() ==9 && item.coordinates.split(",")[1].length() ==10){
            // Reached only when the saved latitude is non-empty and coordinates has a comma, a
            // first part of exactly 9 characters and a second of exactly 10, for example
            // "30.123456,114.123456". The saved pair is passed first and the merchant's two parts
            // second, in string order.
            helper.setText(R.id.tv_sj_distance, CommonUtil.getDistance(Double.parseDouble(location_lat),Double.parseDouble(location_lnt)
                    ,Double.parseDouble(item.coordinates.split(",")[0]),Double.parseDouble(item.coordinates.split(",")[1])));

        }else {
            // Cleared in every other case, so a recycled row never keeps the distance of an
            // earlier merchant.
            helper.setText(R.id.tv_sj_distance,"");
        }

        //地址
        if (item.address == null){
            helper.setText(R.id.tv_sj_location,"");
        }else {
            helper.setText(R.id.tv_sj_location,Html.fromHtml(item.address));
        }

        //黑卡折扣

         ImageView view_heika_bg = helper.getView(R.id.view_heika_bg);
        TextView tv_sj_zhekou = helper.getView(R.id.tv_sj_zhekou);

        // The badge background and discount text show together only when is_or_hzsj is exactly
        // "1"; null or any other value hides both.
        if (item.is_or_hzsj != null && TextUtils.equals(item.is_or_hzsj,"1")){
            view_heika_bg.setVisibility(View.VISIBLE);
            tv_sj_zhekou.setVisibility(View.VISIBLE);
        }else {
            view_heika_bg.setVisibility(View.GONE);
            tv_sj_zhekou.setVisibility(View.GONE);
        }
    }
}
