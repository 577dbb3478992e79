/*
 * Video playback page that plays one video on a loop. initView reads the video URL from the
 * launching intent, installs an ExoPlayer engine in the shared MediaPlayerManager singleton and
 * starts playback in the layout's VideoView. Because the manager is shared, the activity pauses it
 * in onPause and releases the player and view in onDestroy. Back presses, including taps on the
 * overlay view, go to the manager first.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.VideoView;
import org.salient.artplayer.exo.ExoPlayer;

/**
 * 视频播放页
 */
public class ShqVideoActivity extends NormalBasicActivity {

    private String videoUrl, videoFengmian;
    private VideoView mVideoView;

    @Override
    public void statusBarColor() {
        // Only on Android M and above is the status bar colored black and the root content child
        // set to fit system windows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.black_color));
            ViewGroup contentFrameLayout = (ViewGroup) this.findViewById(android.R.id.content);
            View parentView = contentFrameLayout.getChildAt(0);
            if (parentView != null) {
                parentView.setFitsSystemWindows(true);
            }
            StatusBarUtil.setStatusBarDarkMode(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shq_videoplayer;
    }

    @Override
    protected void initView() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoFengmian = getIntent().getStringExtra("videoFengmian");
        mVideoView = findViewById(R.id.Video_particulars_play);
        // The engine and looping are set on the singleton before setUp and start, so they apply to
        // this video.
        MediaPlayerManager.instance().setMediaPlayer(new ExoPlayer(this));
        MediaPlayerManager.instance().setLooping(true);
        mVideoView.setUp(videoUrl);
        mVideoView.start();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.view_video_zhezhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShqVideoActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true the manager has handled the press and the activity stays
        // open.
        if (!MediaPlayerManager.instance().backPress())
            super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayerManager.instance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayerManager.instance().releasePlayerAndView(this);
    }
}
