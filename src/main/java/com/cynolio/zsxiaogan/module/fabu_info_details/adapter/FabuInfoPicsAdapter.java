/*
 * Binds each picture path in the list to an image cell: the cell shows a placeholder, loads the
 * full image URL sized to the screen, and opens a large-image view on tap. setThePics supplies the
 * combined picture string that every cell hands to that viewer, so it should be called before
 * cells are bound.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.List;

public class FabuInfoPicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity myActivity;
    private String imgPics;
    public FabuInfoPicsAdapter(Activity myActivity, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.myActivity=myActivity;
    }

    public void setThePics(String imgPics){
        this.imgPics=imgPics;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_fabu_info_pic=helper.getView(R.id.iv_fabu_info_pic);
        // Resetting to the placeholder first keeps a recycled cell from showing the previous row's
        // picture while the new one loads.
        iv_fabu_info_pic.setImageResource(R.drawable.icon_placeicon2);
        GlideImageUtils.loadFabuInfoPic(Constant.img_head + item
                ,iv_fabu_info_pic, ResourceUtils.getScreenWidthPixels(myActivity),ResourceUtils.getScreenHeightPixels(myActivity));
        // Passes the position plus one, so the first picture in the list is passed as 1.
        CommonUtil.clickToBigImg(myActivity, iv_fabu_info_pic,helper.getPosition()+1,imgPics);

    }
}
