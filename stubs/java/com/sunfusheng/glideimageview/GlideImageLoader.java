/*
 * Stand-in for GlideImageView (com.sunfusheng.glideimageview.GlideImageLoader), a small stand-in
 * written for this project: loads images into an ImageView through Glide 4.
 */
package com.sunfusheng.glideimageview;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader {

    private final ImageView imageView;

    private GlideImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    /** 加载本地资源图片，加载完成前显示占位图 */
    public void loadLocalImage(@DrawableRes int resId, @DrawableRes int placeholderResId) {
        Glide.with(imageView)
                .load(resId)
                .apply(new RequestOptions().placeholder(placeholderResId))
                .into(imageView);
    }
}
