/*
 * Serves two lists of ToutiaoItemBean with one row layout that holds two image views. dataMode
 * picks which view shows the picture: 1 shows iv_chwl_pics, and any other value shows
 * iv_manhua_pics. Both modes load the same URL with the same placeholder, and the title is shown
 * as plain text stripped of HTML.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shouye.bean.ToutiaoItemBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

/**
 * Description   :	车惠玩乐和漫画共用的adapter，dataMode为1时用车惠玩乐的图片样式
 */
public class ChwlManhuaListAdapter extends BaseQuickAdapter<ToutiaoItemBean,BaseViewHolder> {
    /**
     * Fixed at construction for the whole list. Any value other than 1, such as 0 or 2, selects
     * the comic-style image.
     */
    private int dataMode;


    public ChwlManhuaListAdapter(int layoutResId, @Nullable List<ToutiaoItemBean> data,int dataMode) {
        super(layoutResId,data);
        this.dataMode = dataMode;

    }

    @Override
    protected void convert(BaseViewHolder helper, ToutiaoItemBean item) {
        TextView tv_sj_name = helper.getView(R.id.tv_chwl_titles);
        if (item.title == null) {
            item.title = "";
        }
        tv_sj_name.setText(Html.fromHtml(item.title).toString());

        if(item.imgs==null){
            item.imgs = "";
        }

        ImageView iv_chwl_pics = helper.getView(R.id.iv_chwl_pics);
        ImageView iv_manhua_pics = helper.getView(R.id.iv_manhua_pics);

        if(dataMode==1){
            // Both visibilities are set in each branch. Because rows are recycled, this keeps a
            // reused row from showing both images or a stale one.
            iv_chwl_pics.setVisibility(View.VISIBLE);
            iv_manhua_pics.setVisibility(View.GONE);
            GlideImageUtils.loadImage(iv_chwl_pics, Constant.img_head + item.imgs, R.drawable.icon_placeicon);
        }else{
            iv_chwl_pics.setVisibility(View.GONE);
            iv_manhua_pics.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImage(iv_manhua_pics, Constant.img_head + item.imgs, R.drawable.icon_placeicon);
        }
    }
}
