/*
 * Binds the thumbnails of the image picker on the publish screen. The string "imgPlace" marks an
 * add-image placeholder that shows a fixed drawable with the overlay hidden. Any other string is
 * loaded as an image source with the overlay shown.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

public class FabuShqUpImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FabuShqUpImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView iv_shq_fabu_pic = helper.getView(R.id.iv_shq_fabu_pic);
        FrameLayout fl_shq_fabu_zz = helper.getView(R.id.fl_shq_fabu_zz);

        // TextUtils.equals matches the sentinel exactly, and it returns false rather than throwing
        // for a null item.
        if (TextUtils.equals("imgPlace", item)) {//占位图片
            fl_shq_fabu_zz.setVisibility(View.GONE);
            GlideImageUtils.loadResImage(iv_shq_fabu_pic, R.drawable.shq_fabu_img);
        } else {
            fl_shq_fabu_zz.setVisibility(View.VISIBLE);
            // Thumbnails are decoded at 200×200 and bypass both the memory and disk caches, so
            // every bind reloads from the source.
            RequestOptions requestOptionsWithoutCache = new RequestOptions()
                    .dontAnimate()//去除显示图片的动画
                    .override(200, 200)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            // Loading through the application context means the request is not bound to the
            // activity's lifecycle.
            Glide.with(MyApp.context)
                    .asDrawable()
                    .load(item)
                    .apply(requestOptionsWithoutCache)
                    .into(iv_shq_fabu_pic);
        }
    }
}
