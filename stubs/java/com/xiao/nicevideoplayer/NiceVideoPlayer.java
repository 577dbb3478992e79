// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, project fork): a small stand-in written for this project.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

/**
 * An inline video player on android.media.MediaPlayer. The controller sits on top and starts it;
 * only one player plays at a time (see {@link NiceVideoPlayerManager}).
 */
public class NiceVideoPlayer extends FrameLayout {

    private NiceVideoPlayerController mController;
    private String mUrl;
    private Map<String, String> mHeaders;
    private MediaPlayer mMediaPlayer;
    private SurfaceView mSurfaceView;
    private boolean mPrepared;

    public NiceVideoPlayer(Context context) {
        super(context);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in always plays with the system MediaPlayer, whatever the type. */
    public void setPlayerType(int playerType) {
    }

    public void setController(NiceVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, Map<String, String> headers) {
        if (mMediaPlayer != null) release();
        mUrl = url;
        mHeaders = headers;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void start() {
        if (mUrl == null) return;
        if (mMediaPlayer != null) {
            if (mPrepared) mMediaPlayer.start();
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mMediaPlayer = new MediaPlayer();
        mSurfaceView = new SurfaceView(getContext());
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
            }
        });
        addView(mSurfaceView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                mp.start();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion and errors both release the player here, which brings the cover back,
                // whereas the library's NiceVideoPlayer keeps the player and moves it into a
                // completed or error state.
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl), mHeaders);
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            return;
        }
        if (mController != null) mController.onPlayStateChanged(true);
    }

    public void pause() {
        if (isPlaying()) mMediaPlayer.pause();
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPrepared = false;
        }
        if (mSurfaceView != null) {
            removeView(mSurfaceView);
            mSurfaceView = null;
        }
        if (mController != null) mController.onPlayStateChanged(false);
    }
}
