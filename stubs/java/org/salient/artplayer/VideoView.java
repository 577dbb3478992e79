// Stand-in for ArtPlayer (org.salient.artplayer): a small stand-in written for this project.
package org.salient.artplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A frame holding the system VideoView; looping follows {@link MediaPlayerManager#setLooping}. */
public class VideoView extends FrameLayout {

    private final android.widget.VideoView mVideoView;
    private String mUrl;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new android.widget.VideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(MediaPlayerManager.instance().isLooping());
            }
        });
    }

    public void setUp(String url) {
        mUrl = url;
    }

    public void start() {
        if (mUrl == null) return;
        MediaPlayerManager.instance().setCurrentVideoView(this);
        mVideoView.setVideoURI(Uri.parse(mUrl));
        mVideoView.start();
    }

    void pause() {
        mVideoView.pause();
    }

    void release() {
        mVideoView.stopPlayback();
    }
}
