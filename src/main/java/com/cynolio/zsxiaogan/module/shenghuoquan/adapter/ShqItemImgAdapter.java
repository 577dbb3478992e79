/*
 * Binds a post's image grid, where each item is either an image name loaded from the shared image
 * base path or the marker string "xiaogancomimg", which renders as a blank white cell. Tapping the
 * marker opens the post's detail screen. Tapping a real image opens the large-image viewer with
 * the post's full image string and a click index.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.adapter;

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
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.List;

public class ShqItemImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity mActivity;
    /**
     * Full image string of the post, passed unchanged to the large-image viewer; it is kept
     * separately from the adapter's data list.
     */
    private String imgs;
    /**
     * Post id for the detail screen; the value "0" makes taps on the marker cell do nothing.
     */
    private String fabuinfosId;

    public ShqItemImgAdapter(int layoutResId, @Nullable List<String> data, Activity mActivity, String imgs, String fabuinfosId) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.imgs = imgs;
        this.fabuinfosId = fabuinfosId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        ImageView iv_shqlist_img = helper.getView(R.id.iv_shqlist_img);
        // The marker cell shows only a white placeholder and fetches no image.
        if (TextUtils.equals("xiaogancomimg", item)) {
            GlideImageUtils.loadImage(iv_shqlist_img, "", R.color.white_color);
        } else {
            // Real images are loaded at a requested size of 200 by 200, with a placeholder shown
            // while loading or on error.
            GlideImageUtils.loadImage_chicun(iv_shqlist_img, Constant.img_shq_head + item, 200, 200, R.drawable.icon_placeicon2);
        }

        iv_shqlist_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index sent to the viewer is the adapter position plus one, except for images
                // after a marker at position 2.
                int theRightPosition;
                if (TextUtils.equals("xiaogancomimg", item)) {
                    if (!TextUtils.equals(fabuinfosId, "0")) {
                        String[] keys = new String[]{"dongtaiID"};
                        Object[] values = new Object[]{fabuinfosId};
                        IntentUtils.jumpToACtivityWihthParams(mActivity, ShqDetailActivity.class, 2, false, keys, values);
                    }
                } else {
                    // A placeholder at index 2 shifts the later images by one
                    if (helper.getPosition() > 2 && TextUtils.equals(getData().get(2), "xiaogancomimg")) {
                        theRightPosition = helper.getPosition();
                    } else {
                        // Without that marker, position 0 sends 1 and position 1 sends 2.
                        theRightPosition = helper.getPosition() + 1;
                    }

                    String[] keys = new String[]{"images", "clickIndex"};
                    Object[] values = new Object[]{imgs, theRightPosition};
                    IntentUtils.jumpToACtivityWihthParams(mActivity, BigImagesActivity.class, 2, false, keys, values);
                }
            }
        });
    }
}
