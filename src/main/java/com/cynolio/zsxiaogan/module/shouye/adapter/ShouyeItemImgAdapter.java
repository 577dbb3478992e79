/*
 * Shows one tile of a posting's image grid. A real file name loads a 200 by 200 thumbnail, and a
 * tap opens the full-size viewer at that image. The filler marker "xiaogancomimg" shows a white
 * tile, and a tap opens the posting's detail page instead.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.FabuInfoDetailActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.List;

public class ShouyeItemImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity  mActivity;
    /**
     * The full comma-separated image string, not the padded list, so the viewer gets every image,
     * including any beyond the nine shown.
     */
    private String imgs;
    /**
     * Passed to the detail page when a filler tile is tapped.
     */
    private String fabuinfosId;

    public ShouyeItemImgAdapter(int layoutResId, @Nullable List<String> data, Activity mActivity, String imgs,String fabuinfosId) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.imgs = imgs;
        this.fabuinfosId = fabuinfosId;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView iv_shqlist_img = helper.getView(R.id.iv_shouye_fabu_item_img);

        // Must match the marker string added as padding by FabuInfos_shouyeListAdapter exactly.
        if (TextUtils.equals("xiaogancomimg",item)){
            // Empty URL with a white colour resource as the placeholder, so the filler blends into
            // the background.
            GlideImageUtils.loadImage(iv_shqlist_img,"",R.color.white_color);
        }else {
            GlideImageUtils.loadImage_chicun(iv_shqlist_img, Constant.img_shq_head+item,200,200, R.drawable.icon_placeicon2);
        }


        //图片放大
        iv_shqlist_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals("xiaogancomimg",item)){
                    //跳转到发布详情
                    String[] keys = new String[]{"fabu_infoID"};
                    Object [] values = new Object[]{fabuinfosId};
                    // For filler tiles the only extra is fabu_infoID.
                    IntentUtils.jumpToACtivityWihthParams(mActivity, FabuInfoDetailActivity.class,2,false,keys,values);
                }else {
                    String[] key = new String[]{"images","clickIndex","isFromShqItemImg"};
                    // clickIndex is one-based: the third tile, at position 2, sends 3. Real images
                    // sit before the fillers, so this index lines up with the order in imgs.
                    Object [] value = new Object[]{imgs,helper.getPosition()+1,true};
                    IntentUtils.jumpToACtivityWihthParams(mActivity,BigImagesActivity.class,2,false,key,value);
                }
            }
        });
    }
}
