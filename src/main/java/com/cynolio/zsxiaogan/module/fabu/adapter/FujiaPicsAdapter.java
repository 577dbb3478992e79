/*
 * Shows each string in its list as an image in a RecyclerView row. BaseQuickAdapter inflates
 * layoutResId for each row and calls convert with that row's string. Glide then loads the string
 * into the row's iv_fujia_pic, which the layout must contain.
 */
package com.cynolio.zsxiaogan.module.fabu.adapter;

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

public class FujiaPicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FujiaPicsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_fujia_pic = helper.getView(R.id.iv_fujia_pic);
        // Decodes at 100×100 pixels, turns off the transition animation, and skips both memory and
        // disk caches, so every bind reloads the image from its source.
        RequestOptions requestOptionsWithoutCache = new RequestOptions().dontAnimate().override(100, 100)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        // The application context ties the request to the app rather than to an activity's
        // lifecycle.
        Glide.with(MyApp.context).asDrawable().load(item).apply(requestOptionsWithoutCache).into(iv_fujia_pic);
    }
}
