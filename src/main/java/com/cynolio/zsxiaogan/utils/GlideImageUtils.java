/*
 * Loads network, resource, SD-card and GIF images into ImageViews through Glide, with each method
 * building a RequestOptions and starting the request on the application context MyApp.context. The
 * tagged loaders keep the last requested URL in the view's R.id.indexTag tag, so binding the same
 * URL to the same view again starts nothing. The three Shq loaders first receive the drawable in a
 * SimpleTarget, size the view's layout params from the picture's intrinsic width and height, and
 * only then show it. Two of those also attach a click that opens BigImagesActivity through
 * IntentUtils. setViewBackground decodes a raw resource into a bitmap and sets it as a view
 * background.
 */
package com.cynolio.zsxiaogan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ybq.android.spinkit.SpinKitView;
import com.sunfusheng.glideimageview.GlideImageLoader;
import com.sunfusheng.glideimageview.transformation.GlideCircleTransformation;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.utils.gifhelp.AlxGifHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every helper is static except GetImageInputStream, which needs an instance.
 */
public class GlideImageUtils {

    /**
     * 加载网络图片
     */
    public static void loadImage(ImageView image, String imgUrl, int placeHoder) {
        if (image == null) {
            return;
        }
        // The tag holds the last URL requested for this view. A null tag or a different URL starts
        // a request, and the same URL returns at once. Once a tag is set, imgUrl must be non-null
        // because equals is called on it.
        if (image.getTag(R.id.indexTag) == null || !imgUrl.equals(image.getTag(R.id.indexTag))) {
            // centerCrop fills the view and crops the overflow. skipMemoryCache makes each request
            // bypass Glide's memory cache. The placeholder shows until the load completes.
            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .skipMemoryCache(true).placeholder(placeHoder);
            // Tying the request to the application context means it is not paused or cleared with
            // an activity's lifecycle.
            Glide.with(MyApp.context)
                    .load(imgUrl)
                    .apply(requestOptions)
                    .into(image);
            // The tag is written right after the request starts, so a second call with this URL is
            // a no-op.
            image.setTag(R.id.indexTag, imgUrl);
        }

    }

    public static void loadImage_nocenter(ImageView image, String imgUrl, int placeHoder) {
        if (image == null) {
            return;
        }
        if (image.getTag(R.id.indexTag) == null || !imgUrl.equals(image.getTag(R.id.indexTag))) {
            // No centerCrop is set here, so the ImageView's own scale type decides how the picture
            // fits.
            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(true).placeholder(placeHoder);
            Glide.with(MyApp.context).load(imgUrl).apply(requestOptions).into(image);
            image.setTag(R.id.indexTag, imgUrl);
        }
    }

    public static void loadImage_chicun(ImageView image, String imgUrl, int width, int height, int placeHoder) {
        if (image == null) {
            return;
        }
        if (image.getTag(R.id.indexTag) == null || !imgUrl.equals(image.getTag(R.id.indexTag))) {
            // override decodes at the given pixel width and height instead of the view's measured
            // size. centerCrop then fills that box.
            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .override(width, height)
                    .skipMemoryCache(true).placeholder(placeHoder);
            Glide.with(MyApp.context)
                    .load(imgUrl)
                    .apply(requestOptions)
                    .into(image);
            image.setTag(R.id.indexTag, imgUrl);
        }
    }

    /**
     * 加载高斯模糊图片
     */
    public static void loadMaoboli(ImageView image, String imgUrl, int placeHoder) {
        if (image == null) {
            return;
        }
        // This method has no tag check, so every call reloads. The blur transform runs on the
        // decoded bitmap, so the view only ever shows the blurred result.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .skipMemoryCache(true).placeholder(placeHoder);
        Glide.with(MyApp.context)
                .load(imgUrl)
                .apply(requestOptions)
                .apply(RequestOptions.bitmapTransform(new GlideBlurTransformer(MyApp.context, 50, 1)))
                .into(image);
    }

    /**
     * 加载圆角图片
     */
    public static void loadCornerImage(ImageView image, String imgUrl, int radius, int width, int height) {
        if (image == null) {
            return;
        }
        if (image.getTag(R.id.indexTag) == null || !imgUrl.equals(image.getTag(R.id.indexTag))) {
            // The rounded-corner transform uses the given radius. The result is decoded at width ×
            // height with a white placeholder. It is skipped when the tag already holds this URL.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new RoundedCornersTransformation(radius, 0))
                    .override(width, height)
                    .dontAnimate()
                    .placeholder(R.color.white_color);
            Glide.with(MyApp.context).load(imgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into(image);
            image.setTag(R.id.indexTag, imgUrl);
        }
    }

    /**
     * 加载圆形图片
     */
    public static void loadRoundImage(ImageView image, String imgUrl) {
        if (image == null) {
            return;
        }
        if (image.getTag(R.id.indexTag) == null || !imgUrl.equals(image.getTag(R.id.indexTag))) {
            // The circle transform crops the picture to a circle. No placeholder is set.
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .transform(new GlideCircleTransformation());
            Glide.with(MyApp.context).load(imgUrl).apply(requestOptions).into(image);
            image.setTag(R.id.indexTag, imgUrl);
        }
    }

    /**
     * 加载本地资源图片
     */
    public static void loadResImage(ImageView image, int resId) {
        // Delegates to GlideImageLoader with a white placeholder. Unlike the URL loaders, there is
        // no null check on the view.
        GlideImageLoader.create(image).loadLocalImage(resId, R.color.white_color);
    }

    /**
     * 加载本地GIF
     */
    public static void loadGifResImage(ImageView image, int resId) {
        // asGif decodes the resource as an animated GIF. DiskCacheStrategy.RESOURCE keeps only the
        // decoded result on disk, and the memory cache is skipped.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(MyApp.context)
                .asGif()
                .load(resId)
                .apply(requestOptions)
                .into(image);
    }

    public static void loadSdCardImage(ImageView image, String localPath) {
        // With both caches off, the file at localPath is read afresh on every call. A file changed
        // at the same path therefore shows its new content.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(MyApp.context)
                .load(localPath)
                .apply(requestOptions)
                .into(image);

    }

    /**
     * Same as loadSdCardImage, but the result is decoded at width × height pixels.
     */
    public static void loadSdPics_chicun(ImageView image, String localPath, int width, int height) {
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .override(width, height)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(MyApp.context)
                .asDrawable()
                .load(localPath)
                .apply(requestOptions)
                .into(image);

    }

    /**
     * 加载GIF
     */
    public static void loadGif(String imageUrl, GifImageView iv_gifimg, TextView tv_progress, SpinKitView progress_wheel, int width) {
        // The helper takes the spinner before the text view, which is the reverse of this method's
        // parameter order.
        AlxGifHelper.displayImage(imageUrl, iv_gifimg, progress_wheel, tv_progress, width);
    }

    /**
     * 加载大图片
     */
    public static void loadBigImage(ImageView image, String imgUrl, int width, int height) {
        // The image is decoded at a fixed width × height with no placeholder and no tag check,
        // skipping the memory cache.
        RequestOptions requestOptions = new RequestOptions()
                .override(width, height)
                .dontAnimate()
                .skipMemoryCache(true);
        Glide.with(MyApp.context)
                .asDrawable()
                .load(imgUrl)
                .apply(requestOptions)
                .into(image);
    }

    /**
     * 设置背景图片
     */
    public static void setViewBackground(Context context, int backimgRes, View view) {
        // Any background the view already had is replaced.
        Drawable drawable = new BitmapDrawable(readBitMap(context, backimgRes));
        view.setBackground(drawable);
    }

    /**
     * RGB_565 stores 2 bytes per pixel with no alpha. A 1080×1920 image takes 1080·1920·2 =
     * 4,147,200 bytes, against 8,294,400 with ARGB_8888.
     */
    private static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true; // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        // decodeStream returns null if the resource is not a decodable image.
        return BitmapFactory.decodeStream(is, null, opt);
    }


    /**
     * 通过网络流地址得到bitmap
     */
    public Bitmap GetImageInputStream(String imageurl) {
        // The fetch is blocking and runs on the calling thread. Any exception, including the one
        // Android throws for network use on the main thread, is caught and yields a null bitmap.
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            // This limits only the connect phase, to 6000 ms.
            connection.setConnectTimeout(6000); // 超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); // 不缓存
            InputStream inputStream = connection.getInputStream();
            // The result stays null when the response body is not a decodable image.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The drawable is loaded into a SimpleTarget rather than the view, so the view's height can be
     * set from the picture's aspect ratio before it is shown.
     */
    public static void loadFabuInfoPic(String imgUrl, final ImageView imageView, final int screenwidth, final int screenHeight) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_placeicon2)
                .skipMemoryCache(true);
        Glide.with(MyApp.context)
                .asDrawable()
                .load(imgUrl)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // 600 is used only when the delivered resource is null.
                        int imageHeight = 600;
                        if (resource != null) {
                            // Integer math scales the picture to the full screen width. For
                            // example, with screenwidth 1080 and an 800×600 picture, 1080·600/800
                            // = 810. The height is then capped at screenHeight.
                            imageHeight = screenwidth * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                            if (imageHeight >= screenHeight) {    //判断高度是否超出屏幕高度
                                imageHeight = screenHeight;
                            }
                        }
                        // The params are built fresh for a RelativeLayout parent, so any earlier
                        // size, margins or rules on the view are dropped.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
                        // The bottom margin is 10 raw pixels, not dp.
                        lp.bottomMargin = 10;
                        imageView.setLayoutParams(lp);
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Sizes the view in dp according to the picture's shape, shows the picture, and makes a click
     * open it in BigImagesActivity.
     */
    public static void loadShqPic(final Activity context, final String imgUrl, final ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_placeicon2)
                .skipMemoryCache(true);
        Glide.with(MyApp.context)
                .load(imgUrl)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    // These fields hold the last delivered picture's size, the view's params and
                    // sy, the scale from picture pixels to view pixels.
                    private int height;
                    private int width;
                    private ViewGroup.LayoutParams params;
                    private float sy;

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource != null && imageView != null) {
                            height = resource.getIntrinsicHeight();
                            width = resource.getIntrinsicWidth();
                            params = imageView.getLayoutParams();
                            // A wide picture gets a 200 dp width and a proportional height.
                            // Multiplying both sides by 0.1 cancels out. If dip2px(200) gave 600,
                            // a 400×300 picture gives sy = 1.5 and a height of 450.
                            if (width > height) {    //宽图
                                params.width = ResourceUtils.dip2px(context, 200);
                                sy = (float) (ResourceUtils.dip2px(context, 200) * 0.1) / (float) (width * 0.1);
                                params.height = (int) (height * sy);
                            } else if (width < height) {    //高图
                                // Tall pictures are split by ratio. Above 1.3 they are "very
                                // tall", and at 4 or more the view becomes a fixed 100×220 dp box
                                // with center crop. A 300×500 picture has 500 > 390 and 500 <
                                // 1200, so it gets a 230 dp height.
                                if (height > width * 1.3) {    //超高图
                                    if (height >= width * 4) {    //超超高图
                                        params.height = ResourceUtils.dip2px(context, 220);
                                        // width is overwritten with the pixel value of 100 dp, and
                                        // sy = 1 passes it unchanged into params.width below.
                                        width = ResourceUtils.dip2px(context, 100);
                                        sy = 1;
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    } else {
                                        params.height = ResourceUtils.dip2px(context, 230);
                                        sy = (float) (ResourceUtils.dip2px(context, 230) * 0.1) / (float) (height * 0.1);
                                    }
                                } else {
                                    // A height up to 1.3 × width gets a 200 dp height, and the
                                    // width is scaled by the same sy.
                                    params.height = ResourceUtils.dip2px(context, 200);
                                    sy = (float) (ResourceUtils.dip2px(context, 200) * 0.1) / (float) (height * 0.1);
                                }
                                params.width = (int) (width * sy);
                            } else {    //标准图
                                // A square picture gets a fixed 150×150 dp box.
                                params.width = ResourceUtils.dip2px(context, 150);
                                params.height = ResourceUtils.dip2px(context, 150);
                            }
                            imageView.setLayoutParams(params);

                            // The check matches "gif" anywhere in the URL and is case-sensitive.
                            // For a match, the picture is reloaded straight into the view with
                            // centerCrop so Glide handles the animated drawable there, and the
                            // delivered resource is not used.
                            if (imgUrl.contains("gif")) {
                                RequestOptions requestOptions = new RequestOptions()
                                        .centerCrop()
                                        .skipMemoryCache(true)
                                        .placeholder(R.drawable.icon_placeicon2);
                                Glide.with(MyApp.context)
                                        .load(imgUrl)
                                        .apply(requestOptions)
                                        .into(imageView);
                            } else {
                                imageView.setImageDrawable(resource);
                            }
                        }
                    }
                });
        // The listener is attached as soon as the load starts, not when it completes. It passes
        // the single URL as "images" and -1 as "clickIndex", uses mode 2 (RIGHT_TO_LEFT) and keeps
        // the current activity open.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"images", "clickIndex"};
                Object[] values = {imgUrl, -1};
                IntentUtils.jumpToACtivityWihthParams(context, BigImagesActivity.class, 2, false, keys, values);
            }
        });
    }

    /**
     * Video封面
     */
    public static void loadShqVideoFengmian(final Activity context, final String imgUrl, final ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_placeicon2)
                .skipMemoryCache(true);
        Glide.with(MyApp.context)
                .load(imgUrl)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    private int height;
                    private int width;
                    private ViewGroup.LayoutParams params;
                    private float sy;

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource != null && imageView != null) {
                            height = resource.getIntrinsicHeight();
                            width = resource.getIntrinsicWidth();
                            params = imageView.getLayoutParams();
                            if (width > height) {    //宽图
                                params.width = ResourceUtils.dip2px(context, 200);
                                sy = (float) (ResourceUtils.dip2px(context, 200) * 0.1) / (float) (width * 0.1);
                                params.height = (int) (height * sy);
                            } else if (width < height) {    //高图
                                if (height > width * 1.3) {    //超高图
                                    if (height >= width * 4) {    //超超高图
                                        params.height = ResourceUtils.dip2px(context, 220);
                                        width = ResourceUtils.dip2px(context, 100);
                                        sy = 1;
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    } else {
                                        params.height = ResourceUtils.dip2px(context, 230);
                                        sy = (float) (ResourceUtils.dip2px(context, 230) * 0.1) / (float) (height * 0.1);
                                    }
                                } else {
                                    params.height = ResourceUtils.dip2px(context, 200);
                                    sy = (float) (ResourceUtils.dip2px(context, 200) * 0.1) / (float) (height * 0.1);
                                }
                                params.width = (int) (width * sy);
                            } else {    //标准图
                                params.width = ResourceUtils.dip2px(context, 150);
                                params.height = ResourceUtils.dip2px(context, 150);
                            }
                            imageView.setLayoutParams(params);
                            imageView.setImageDrawable(resource);
                        }
                    }
                });
    }

    /**
     * 评论图
     */
    public static void loadShqPinglunPic(final Activity context, final String imgUrl, final ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_placeicon2)
                .skipMemoryCache(true);
        Glide.with(MyApp.context)
                .load(imgUrl)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    private int height;
                    private int width;
                    private ViewGroup.LayoutParams params;
                    private float sy;

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource != null && imageView != null) {
                            height = resource.getIntrinsicHeight();
                            width = resource.getIntrinsicWidth();
                            params = imageView.getLayoutParams();
                            if (width > height) {    //宽图
                                params.width = ResourceUtils.dip2px(context, 140);
                                sy = (float) (ResourceUtils.dip2px(context, 140) * 0.1) / (float) (width * 0.1);
                                params.height = (int) (height * sy);
                            } else if (width < height) {    //高图
                                if (height > width * 1.3) {    //超高图
                                    params.height = ResourceUtils.dip2px(context, 160);
                                    sy = (float) (ResourceUtils.dip2px(context, 160) * 0.1) / (float) (height * 0.1);
                                } else {
                                    params.height = ResourceUtils.dip2px(context, 140);
                                    sy = (float) (ResourceUtils.dip2px(context, 140) * 0.1) / (float) (height * 0.1);
                                }
                                params.width = (int) (width * sy);
                            } else {    //标准图
                                params.width = ResourceUtils.dip2px(context, 130);
                                params.height = ResourceUtils.dip2px(context, 130);
                            }
                            imageView.setLayoutParams(params);
                            // As in loadShqPic, a URL containing "gif" is reloaded straight into
                            // the view instead of using the delivered drawable.
                            if (imgUrl.contains("gif")) {
                                RequestOptions requestOptions = new RequestOptions()
                                        .centerCrop()
                                        .skipMemoryCache(true)
                                        .placeholder(R.drawable.icon_placeicon2);
                                Glide.with(MyApp.context)
                                        .load(imgUrl)
                                        .apply(requestOptions)
                                        .into(imageView);
                            } else {
                                imageView.setImageDrawable(resource);
                            }
                        }
                    }
                });
        // Same click target and extras as in loadShqPic.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"images", "clickIndex"};
                Object[] values = {imgUrl, -1};
                IntentUtils.jumpToACtivityWihthParams(context, BigImagesActivity.class, 2, false, keys, values);
            }
        });
    }
}
