/*
 * Shows one or more images full screen in a swipeable pager and saves the current image to local
 * storage on request. onCreate binds views first, then initData reads the intent extras, builds
 * one BigImgFragment per image URL and moves the pager to the tapped image. The save button asks
 * for write-storage permission and rebuilds the current page's URL the same way initData did. It
 * then downloads that URL into a savepics folder and asks the media scanner to index the file.
 * isFromSdPath is public because each page fragment reads it from its host to choose a loader.
 */
package com.cynolio.zsxiaogan.module.bigimg;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyDownLoadBack;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigImagesActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager vp_topicImages;
    private TextView tv_topicimages;
    private List<Fragment> mFragments;
    private TopicsPagerAdapter mViewPagerAdapter;
    private String theimagesurl;
    /**
     * Comma-separated pieces of the images extra, set only in the multi-image case; pager
     * positions index into it directly.
     */
    private String[] splits;
    private String thepage;
    /**
     * 1-based position of the first page to show, or -1 for a single image whose URL is used
     * whole.
     */
    private int clickIndex;
    public Boolean isFromSdPath = false;
    private FrameLayout fl_save_pics;
    private File ownDataPath;
    private boolean isWanzhen = false;      //是否是万诊的界面调用的
    /**
     * Prefix joined to each split piece unless isWanzhen is set, in which case the pieces are
     * already full URLs.
     */
    private String imgHead = Constant.img_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_images);
        // initData writes to the views found in initViews, so this order matters.
        initViews();
        initData();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so the closing transition replaces the default one.
        overridePendingTransition(R.anim.enteranim_splash, R.anim.exitanim_splash);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initData() {
        theimagesurl = getIntent().getStringExtra("images");
        clickIndex = getIntent().getIntExtra("clickIndex", 0);
        MLog.d("图片链接: " + theimagesurl);
        isWanzhen = getIntent().getBooleanExtra("isWanzhen", false);
        isFromSdPath = getIntent().getBooleanExtra("isFromSdPath", false);
        if (isFromSdPath) {//如果本地sd卡的界面的图片预览、那么保存按钮不显示
            fl_save_pics.setVisibility(View.GONE);
            tv_topicimages.setVisibility(View.GONE);
        }
        mFragments = new ArrayList<>();
        if (clickIndex == -1) {//单张图片
            tv_topicimages.setVisibility(View.GONE);
            mFragments.add(BigImgFragment.newInstance(theimagesurl));
        } else {//多张图片
            // For example "a.jpg,b.gif" with clickIndex 2 gives two pages, imgHead+"a.jpg" and
            // imgHead+"b.gif".
            splits = theimagesurl.split(",");
            for (int i = 0; i < splits.length; i++) {
                if (isWanzhen) {
                    mFragments.add(BigImgFragment.newInstance(splits[i]));
                } else {
                    mFragments.add(BigImgFragment.newInstance(imgHead + splits[i]));
                }
            }
        }
        mViewPagerAdapter = new TopicsPagerAdapter(getSupportFragmentManager(), mFragments);
        vp_topicImages.setAdapter(mViewPagerAdapter);
        vp_topicImages.addOnPageChangeListener(this);
        if (clickIndex != -1) {
            vp_topicImages.setOffscreenPageLimit(4);
            // Continuing the example, the counter reads "2/2" and the pager moves to item 1.
            String startPage = clickIndex + "/" + splits.length;
            tv_topicimages.setText(startPage);
            vp_topicImages.setCurrentItem(clickIndex - 1);//clickIndex从1开始计数
        }

    }

    private void initViews() {
        StatusBarUtil.setColorForSwipeBack(this, ResourceUtils.getColor(R.color.black_color));
        vp_topicImages = (ViewPager) findViewById(R.id.vp_topicImages);
        tv_topicimages = (TextView) findViewById(R.id.tv_topicimages);
        fl_save_pics = (FrameLayout) findViewById(R.id.fl_save_pics);
        // The save folder is created up front so the downloader has an existing directory to write
        // into.
        ownDataPath = new File(FileUtils.mDownloadDir + File.separator + "savepics");
        if (!ownDataPath.exists())
            ownDataPath.mkdirs();
        RxView.clicks(fl_save_pics).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                checkThePermission();
            }
        });
    }

    private void checkThePermission() {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Downloading runs only when the permission is granted; a denial just shows a
                // toast.
                if (aBoolean) {
                    String imgUrl;
                    if (clickIndex == -1) {//单张图片
                        String fileName;
                        // The extension depends on whether the URL contains "gif" anywhere, and
                        // the name uses the current time in milliseconds, so saving the same image
                        // twice gives two files.
                        if (theimagesurl.contains("gif")) {
                            fileName = System.currentTimeMillis() + ".gif";
                        } else {
                            fileName = System.currentTimeMillis() + ".jpg";
                        }
                        savethefuckImgTobendi(theimagesurl, ownDataPath.getAbsolutePath(), fileName);
                    } else {
                        if (isWanzhen) {
                            // The current pager item is a valid index into splits because pages
                            // were added in split order.
                            imgUrl = splits[vp_topicImages.getCurrentItem()];
                        } else {
                            imgUrl = imgHead + splits[vp_topicImages.getCurrentItem()];
                        }
                        String fileName;
                        if (imgUrl.contains("gif")) {
                            fileName = System.currentTimeMillis() + ".gif";
                        } else {
                            fileName = System.currentTimeMillis() + ".jpg";
                        }
                        savethefuckImgTobendi(imgUrl, ownDataPath.getAbsolutePath(), fileName);
                    }
                } else {
                    MyToast.safeShow("缺少所需权限,无法进行下一步操作!", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position is 0-based, so the first page shows "1/N".
        thepage = (position + 1) + "/" + splits.length;
        tv_topicimages.setText(thepage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void savethefuckImgTobendi(String imgUrl, String destFileDer, String destFileName) {
        MLog.d("图片地址:" + imgUrl);
        MyHttpClient.downLoadFile(imgUrl, this, destFileDer, destFileName, new MyDownLoadBack() {
            @Override
            public void onSuccess(Response<File> response) {
                MyToast.safeShow("图片已保存:" + response.body().getAbsolutePath(), Toast.LENGTH_SHORT);
                //刷新图库
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(response.body());
                intent.setData(uri);
                sendBroadcast(intent);
            }

            @Override
            public void downloadProgress(Progress progress) {

            }

            @Override
            public void onError(Response<File> response) {
                MyToast.safeShow("图片保存失败,请重试!", Toast.LENGTH_SHORT);
            }
        });
    }

}
