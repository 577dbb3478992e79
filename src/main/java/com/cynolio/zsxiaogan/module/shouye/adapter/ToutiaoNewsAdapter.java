/*
 * Binds a news row: a cover image, title, tag, a relative time, and an optional event period whose
 * colour depends on hdstate. A data mode set from outside can hide the time.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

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
import com.cynolio.zsxiaogan.module.shouye.bean.ToutiaoItemBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.List;

public class ToutiaoNewsAdapter extends BaseQuickAdapter<ToutiaoItemBean, BaseViewHolder>{

    //数据的模式
    private int dataMode = 0;


    /**
     * Mode 2 blanks the time text in convert. The change affects only rows bound after this call.
     */
    public void setTheDatamode(int theDataMode){
        dataMode = theDataMode;
    }

    public ToutiaoNewsAdapter(int layoutResId, @Nullable List<ToutiaoItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToutiaoItemBean item) {

        //图片
        ImageView iv_toutiao_img = helper.getView(R.id.iv_toutiao_img);
        if (item.imgs == null){
            GlideImageUtils.loadImage(iv_toutiao_img,"",R.drawable.icon_placeicon);
        }else {
            // Only null is checked, so an empty imgs value loads the bare Constant.img_head URL.
            GlideImageUtils.loadImage(iv_toutiao_img, Constant.img_head+item.imgs,R.drawable.icon_placeicon);
        }

        //标题
        if (item.title == null){
            helper.setText(R.id.tv_toutiao_title,"");
        }else {
            helper.setText(R.id.tv_toutiao_title,Html.fromHtml(item.title));
        }

        //标签的名字
        if (item.type_name == null){
            helper.setText(R.id.tv_toutiao_label,"");
        }else {
            helper.setText(R.id.tv_toutiao_label,Html.fromHtml(item.type_name));
        }

        //时间
        if (item.time == null || dataMode == 2){
            // Cleared instead of hidden, so the view keeps its place in the layout.
            helper.setText(R.id.tv_toutiao_time,"");
        }else {
            helper.setText(R.id.tv_toutiao_time, Mytime.getTwoDaysWords(item.time));
        }

        //有活动起止时间时显示活动时间
        TextView tv_jiezhi_time = helper.getView(R.id.tv_jiezhi_time);
        // Both start_time and end_time must be present and non-empty; if either is missing, the
        // whole event line is hidden.
        if (item.start_time == null || TextUtils.isEmpty(item.start_time) || item.end_time == null || TextUtils.isEmpty(item.end_time)){
            tv_jiezhi_time.setVisibility(View.GONE);
        }else {
            tv_jiezhi_time.setVisibility(View.VISIBLE);
            // For example, a start of "5.1" and an end of "5.3" show "活动时间: 5.1至5.3".
            tv_jiezhi_time.setText("活动时间: "+item.start_time+"至"+item.end_time);
            // Both branches set a colour, so a recycled view never keeps the red of an earlier
            // row.
            if (item.hdstate ==1){
                tv_jiezhi_time.setTextColor(ResourceUtils.getColor(R.color.text_red));
            }else {
                tv_jiezhi_time.setTextColor(ResourceUtils.getColor(R.color.gray_color_six));
            }
        }

    }
}
