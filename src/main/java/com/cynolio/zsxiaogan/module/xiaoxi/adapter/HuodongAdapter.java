/*
 * Binds an activity entry into a list row with a large image, a title and a relative time. Each
 * null field still writes to its view, so a reused row's text never keeps the previous item's
 * values, and the image loader is called either way with the same placeholder.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.xiaoxi.bean.HuodongBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;

import java.util.List;

public class HuodongAdapter extends BaseQuickAdapter<HuodongBean,BaseViewHolder> {

    public HuodongAdapter(int layoutResId, @Nullable List<HuodongBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuodongBean item) {
        ImageView iv_huodong_bigimg= helper.getView(R.id.iv_huodong_bigimg);
        if(item.imgs!=null){
            // imgs is appended to Constant.img_head, while the avatar URLs in the other adapters
            // are passed as they are.
            GlideImageUtils.loadImage(iv_huodong_bigimg,Constant.img_head+item.imgs, R.drawable.icon_placeicon);
        }else{
            GlideImageUtils.loadImage(iv_huodong_bigimg,"", R.drawable.icon_placeicon);
        }

        if(item.title!=null){
            helper.setText(R.id.tv_huodong_title,item.title);
        }else{
            helper.setText(R.id.tv_huodong_title,"");
        }

        if(item.time!=null){
            helper.setText(R.id.tv_huodong_time, Mytime.getTwoDaysWords(item.time));
        }else{
            helper.setText(R.id.tv_huodong_time,"");
        }
    }

}
