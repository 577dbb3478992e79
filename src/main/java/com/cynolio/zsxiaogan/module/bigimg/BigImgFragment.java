/*
 * Displays one image as a page of the big-image pager and picks an animated or static view based
 * on the URL. newInstance stores the URL in the fragment arguments. initView reads it back, casts
 * the host to BigImagesActivity and binds the views. initData then loads the image and wires a tap
 * that closes the host with its exit animation, so it needs initView to have run first.
 */
package com.cynolio.zsxiaogan.module.bigimg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;
import com.cynolio.zsxiaogan.view.OnImageTouchedListener;
import com.cynolio.zsxiaogan.view.ZoomImageView;

import pl.droidsonroids.gif.GifImageView;

public class BigImgFragment extends NormalBaseFragment {

    private ZoomImageView iv_image_zoomview;

    /**
     * Stays null if the fragment was created without arguments, since it is filled only from the
     * "imageUrl" argument.
     */
    private String imageUrl;
    private GifImageView iv_gifimg;
    private TextView tv_progress;
    private SpinKitView progress_wheel;
    private BigImagesActivity activity;

    public static BigImgFragment newInstance(String imageUrl) {
        BigImgFragment newFragment = new BigImgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //不可见时清理Glide内存缓存
        if (!isVisibleToUser) {
            Glide.get(getActivity()).clearMemory();
        }
    }

    @Override
    public View initView() {
        // The cast ties this fragment to BigImagesActivity as its host; any other host throws
        // ClassCastException here.
        activity = (BigImagesActivity) getActivity();
        StatusBarUtil.setColorForSwipeBack(getActivity(), ResourceUtils.getColor(R.color.black_color));
        Bundle args = getArguments();
        if (args != null) {
            imageUrl = args.getString("imageUrl");
        }
        View view = getViewByLayoutId(R.layout.fragment_zoom_image);
        iv_image_zoomview = (ZoomImageView) view.findViewById(R.id.iv_image_detales);//大图标准imageview
        // The placeholder stays until loadBigImage replaces it.
        iv_image_zoomview.setImageResource(R.drawable.icon_placeicon);//先显示占位图
        iv_gifimg = (GifImageView) view.findViewById(R.id.iv_gifimg);//动态图,通过Gifimageview加载gif
        tv_progress = (TextView) view.findViewById(R.id.tv_progress);
        progress_wheel = (SpinKitView) view.findViewById(R.id.progress_wheel);
        return view;
    }

    @Override
    public void initData() {
        if (activity != null) {
            MLog.d("加载图片地址:" + imageUrl);
            // Any URL containing "gif" anywhere takes the animated path, which matches the
            // extension the save logic chooses.
            if (imageUrl.contains("gif")) {//动态图
                iv_image_zoomview.setVisibility(View.GONE);
                // Local files get no progress UI; remote GIFs show the spinner and pass both
                // progress views to loadGif along with the screen width.
                if (activity.isFromSdPath) {//如果是本地sd卡图片, 需要用到Gilde加载
                    tv_progress.setVisibility(View.GONE);
                    progress_wheel.setVisibility(View.GONE);
                    GlideImageUtils.loadSdCardImage(iv_gifimg, imageUrl);//图片文件地址加载动态图
                } else {
                    tv_progress.setVisibility(View.GONE);
                    progress_wheel.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadGif(imageUrl, iv_gifimg, tv_progress, progress_wheel, ResourceUtils.getScreenWidthPixels(getActivity()));
                }
                iv_gifimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                        activity.overridePendingTransition(R.anim.enteranim_splash, R.anim.exitanim_splash);
                    }
                });
            } else {//静图
                iv_gifimg.setVisibility(View.GONE);
                tv_progress.setVisibility(View.GONE);
                progress_wheel.setVisibility(View.GONE);
                //按屏幕宽高加载大图
                GlideImageUtils.loadBigImage(iv_image_zoomview, imageUrl, ResourceUtils.getScreenWidthPixels(getActivity()), ResourceUtils.getScreenHeightPixels(getActivity()));
                // Touching the zoomable image closes the viewer, the same as tapping a GIF page.
                iv_image_zoomview.setOnImageTouchedListener(new OnImageTouchedListener() {
                    @Override
                    public void onImageTouched() {
                        activity.finish();
                        activity.overridePendingTransition(R.anim.enteranim_splash, R.anim.exitanim_splash);
                    }
                });
            }
        }
    }

}
