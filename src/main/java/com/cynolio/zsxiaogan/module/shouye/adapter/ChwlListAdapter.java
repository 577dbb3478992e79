/*
 * Binds each ChwlBean to a row with a picture loaded from Constant.img_head plus imgs, and its
 * title as plain text. Null imgs and title are set to "" on the bean before use.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shouye.bean.ChwlBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

/**
 * Description   :	全部车惠玩乐
 */
public class ChwlListAdapter extends BaseQuickAdapter<ChwlBean,BaseViewHolder> {


    public ChwlListAdapter(int layoutResId, @Nullable List<ChwlBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChwlBean item) {
        ImageView iv_sj_pic = helper.getView(R.id.iv_chwl_item_pic);
        // An empty imgs leaves the URL as just the prefix, so the placeholder image setting
        // applies to a load from that prefix.
        if(item.imgs==null){
            item.imgs = "";
        }
        GlideImageUtils.loadImage(iv_sj_pic, Constant.img_head + item.imgs, R.drawable.icon_placeicon);

        TextView tv_sj_name = helper.getView(R.id.tv_chwl_item_text);
        if (item.title == null) {
            item.title = "";
        }
        // The toString call strips HTML styling and shows only the text content.
        tv_sj_name.setText(Html.fromHtml(item.title).toString());


    }
}
