/*
 * Binds picked images as 200×200 thumbnails, skipping Glide's memory and disk caches, and exposes
 * each row's delete icon as a child click.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;

import java.util.List;

public class FabuShqUpImgNewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FabuShqUpImgNewAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView iv_shq_fabu_pic = helper.getView(R.id.iv_shq_fabu_pic);
        RequestOptions requestOptionsWithoutCache = new RequestOptions()
                .dontAnimate()//去除显示图片的动画
                .override(200, 200)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // The load goes through the application context, so it is not tied to the hosting screen's
        // lifecycle.
        Glide.with(MyApp.context)
                .asDrawable()
                .load(item)
                .apply(requestOptionsWithoutCache)
                .into(iv_shq_fabu_pic);

        // The delete icon's clicks reach the adapter's item-child click listener, together with
        // the row position.
        helper.addOnClickListener(R.id.iv_fbshq_del_img);

    }
}
