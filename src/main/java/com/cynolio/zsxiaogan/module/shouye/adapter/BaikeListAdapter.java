/*
 * Binds each BaikeBean to a row showing a plain-text title and one picture. The picture comes from
 * mimg at a fixed 330×240 size when present, and otherwise from m_logo at default size. Both URLs
 * are prefixed with Constant.img_head. Null fields are replaced with "" on the bean itself, so
 * later binds of the same item see non-null values.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shouye.bean.BaikeBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.view.myround.RCImageView;

import java.util.List;

/**
 * Description   :	生活百科
 */
public class BaikeListAdapter extends BaseQuickAdapter<BaikeBean,BaseViewHolder> {
    public BaikeListAdapter(int layoutResId, @Nullable List<BaikeBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaikeBean item) {
        TextView tv_baike_title = helper.getView(R.id.tv_baike_title);

        // Gives Html.fromHtml a non-null string. The toString call drops any markup styling, so
        // "<b>Tea</b>" shows as "Tea".
        if (item.title == null) {
            item.title = "";
        }
        tv_baike_title.setText(Html.fromHtml(item.title).toString());


        // Without this, string concatenation would put the text "null" into the URL, and the
        // isEmpty check below could not pick the logo branch.
        if(item.mimg==null){
            item.mimg = "";
        }

        if(item.m_logo==null){
            item.m_logo = "";
        }

        RCImageView iv_baike_pic = helper.getView(R.id.iv_baike_pic);

        /**
         * 有m_img的大图显示，没有m_img用m_logo,尺寸也不一样了
         */
        if (TextUtils.isEmpty(item.mimg)) {
            GlideImageUtils.loadImage(iv_baike_pic, Constant.img_head + item.m_logo, R.drawable.icon_placeicon);
        } else {
            // A non-empty mimg takes priority over m_logo and is loaded at 330 by 240.
            GlideImageUtils.loadImage_chicun(iv_baike_pic, Constant.img_head + item.mimg, 330, 240, R.drawable.icon_placeicon);
        }


    }
}
