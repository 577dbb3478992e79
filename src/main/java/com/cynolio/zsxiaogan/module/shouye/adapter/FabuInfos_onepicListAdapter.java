/*
 * Binds FabuInfo_Bean posts to rows with a single picture. Each row shows an image from user_img2,
 * a title, two type labels, a relative time from Mytime.getTwoDaysWords, an address and a call
 * button. Text fields are passed to setText as Html.fromHtml Spanned values, so markup styling is
 * kept rather than stripped. Empty text fields are set to "" so a recycled row does not keep the
 * previous post's text. The call button shows only when CommonUtil.checkIsPhone returns a
 * non-empty result for user_tel.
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
import com.cynolio.zsxiaogan.module.shouye.bean.FabuInfo_Bean;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;

import java.util.List;

public class FabuInfos_onepicListAdapter extends BaseQuickAdapter<FabuInfo_Bean, BaseViewHolder> {
    /**
     * Handed to CommonUtil.clickCallPhone when a row's call button is set up.
     */
    private Activity theActivity;

    public FabuInfos_onepicListAdapter(Activity activity, int layoutResId, @Nullable List<FabuInfo_Bean> data) {
        super(layoutResId, data);
        this.theActivity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, FabuInfo_Bean item) {
        // For a null item nothing is set, so a recycled row keeps whatever it last displayed.
        if(item!=null){
            //商户图片获取失败了话，用显示默认的图片
            ImageView iv_sj_img = helper.getView(R.id.iv_fabu_img);
            GlideImageUtils.loadImage(iv_sj_img, Constant.img_head + item.user_img2, R.drawable.icon_placeicon);

            //标题获取失败，显示空字符串
            if (item.title == null || TextUtils.isEmpty(item.title)) {
                helper.setText(R.id.tv_fabu_title, "");
            } else {
                helper.setText(R.id.tv_fabu_title, Html.fromHtml(item.title));
            }

            //type_name 获取失败，显示空字符串
            if (item.type_name == null || TextUtils.isEmpty(item.type_name)) {
                helper.setText(R.id.tv_fabu_labelone, "");
            } else {
                helper.setText(R.id.tv_fabu_labelone, Html.fromHtml(item.type_name));
            }

            //type2_name 获取失败，显示空字符串
            if (item.type2_name == null || TextUtils.isEmpty(item.type2_name)) {
                helper.setText(R.id.tv_fabu_labeltwo, "");
            } else {
                helper.setText(R.id.tv_fabu_labeltwo, Html.fromHtml(item.type2_name));
            }

            // item.time is passed without a check.
            helper.setText(R.id.tv_fabu_time, Mytime.getTwoDaysWords(item.time));

            // Address is checked for empty values, like the title and type fields.
            if (TextUtils.isEmpty(item.address)) {
                helper.setText(R.id.tv_fabu_location, "");
            } else {
                helper.setText(R.id.tv_fabu_location, Html.fromHtml(item.address));
            }

            TextView iv_fabu_call = helper.getView(R.id.iv_fabu_call);
            // The button is hidden when user_tel is empty or when checkIsPhone yields an empty
            // result for it.
            if (TextUtils.isEmpty(item.user_tel) || TextUtils.isEmpty(CommonUtil.checkIsPhone(item.user_tel))) {
                iv_fabu_call.setVisibility(View.GONE);
            } else {
                iv_fabu_call.setVisibility(View.VISIBLE);

                // Passes the checkIsPhone result, not the raw user_tel, to clickCallPhone.
                CommonUtil.clickCallPhone(theActivity,iv_fabu_call, CommonUtil.checkIsPhone(item.user_tel));
            }

        }

    }
}
