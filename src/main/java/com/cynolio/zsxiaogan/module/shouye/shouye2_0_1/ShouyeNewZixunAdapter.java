/*
 * Binds one news entry to a row that shows either a single-image layout or a multi-image layout,
 * chosen by how many comma-separated paths the item's imgs string holds. Each bind sets the
 * visibility of both layouts, fills in the title, type and relative time, and loads images through
 * GlideImageUtils with a shared placeholder. It also attaches a delete listener that removes the
 * entry from the adapter's data. The public isFromShouye flag shifts which data index a delete
 * removes, and the list fragment creates the adapter without changing it.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;

import java.util.List;

public class ShouyeNewZixunAdapter extends BaseQuickAdapter<ZxListBean, BaseViewHolder> {
    public ShouyeNewZixunAdapter(int layoutResId, @Nullable List<ZxListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Read only when a delete icon is clicked. When true, the holder position is reduced by one
     * before removal, so a row at position 5 removes data item 4; when false, position 5 removes
     * item 5.
     */
    public boolean isFromShouye = false;

    /**
     * Rows are recycled, so each branch sets the visibility of both layouts explicitly; leaving
     * one untouched could let a reused row keep the layout of a previous item.
     */
    @Override
    protected void convert(final BaseViewHolder helper, ZxListBean item) {
        //默认是一张图片的
        RelativeLayout rl_new_zinxun_dantu = helper.getView(R.id.rl_new_zinxun_dantu);
        RelativeLayout rl_zinxun_mimg = helper.getView(R.id.rl_zinxun_mimg);

        /**分割图片*/
        String[] imagSplits=item.imgs.split(",");
        if (imagSplits.length==1){
            rl_new_zinxun_dantu.setVisibility(View.VISIBLE);
            rl_zinxun_mimg.setVisibility(View.GONE);
            helper.setText(R.id.tv_new_zinxun_dtext, item.title);
            ImageView iv_new_zixun_dimg = helper.getView(R.id.iv_new_zixun_dimg);
            // The whole imgs string is appended to the image prefix here, which equals the single
            // part when the split found only one.
            GlideImageUtils.loadImage(iv_new_zixun_dimg, Constant.img_shq_head+item.imgs, R.drawable.icon_placeicon2);
            helper.setText(R.id.tv_new_zixun_tag, item.type_name);
            helper.setText(R.id.tv_new_zixun_time, Mytime.getTwoDaysWords(item.time));

            // The listener captures the holder and reads its position at click time rather than at
            // bind time, so the index reflects the row's place when it is tapped.
            helper.getView(R.id.iv_new_zx_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFromShouye){
                        remove(helper.getPosition()-1);
                    }else{
                        remove(helper.getPosition());
                    }
                }
            });

        }else{
            //显示多张图片的
            rl_new_zinxun_dantu.setVisibility(View.GONE);
            rl_zinxun_mimg.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_new_zinxun_mtext, item.title);
            helper.setText(R.id.tv_new_mzx_tag, item.type_name);
            helper.setText(R.id.tv_new_mzx_time, Mytime.getTwoDaysWords(item.time));

            helper.getView(R.id.iv_new_mzx_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFromShouye){
                        remove(helper.getPosition()-1);
                    }else{
                        remove(helper.getPosition());
                    }
                }
            });
            LinearLayout ll_new_zinxun_mimg = helper.getView(R.id.ll_new_zinxun_mimg);
            // Reached only with zero parts, that is an imgs value made of commas alone; the image
            // strip is then hidden while the text still shows.
            if (imagSplits.length==0){
                ll_new_zinxun_mimg.setVisibility(View.GONE);
            }else{
                ll_new_zinxun_mimg.setVisibility(View.VISIBLE);

                ImageView iv_new_mzx_img1 = helper.getView(R.id.iv_new_mzx_img1);
                ImageView iv_new_mzx_img2 = helper.getView(R.id.iv_new_mzx_img2);
                ImageView iv_new_mzx_img3 = helper.getView(R.id.iv_new_mzx_img3);
                // With two parts, the first two slots are filled and the third is made INVISIBLE
                // rather than GONE, so it still takes up its space in the strip.
                if (imagSplits.length==2){
                    iv_new_mzx_img3.setVisibility(View.INVISIBLE);
                    GlideImageUtils.loadImage(iv_new_mzx_img1,Constant.img_shq_head+imagSplits[0],
                            R.drawable.icon_placeicon2);
                    GlideImageUtils.loadImage(iv_new_mzx_img2, Constant.img_shq_head+imagSplits[1],
                            R.drawable.icon_placeicon2);
                }else{
                    iv_new_mzx_img3.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImage(iv_new_mzx_img1,Constant.img_shq_head+imagSplits[0],
                            R.drawable.icon_placeicon2);
                    GlideImageUtils.loadImage(iv_new_mzx_img2, Constant.img_shq_head+imagSplits[1],
                            R.drawable.icon_placeicon2);
                    GlideImageUtils.loadImage(iv_new_mzx_img3, Constant.img_shq_head+imagSplits[2],
                            R.drawable.icon_placeicon2);
                }
            }
        }
    }

}
