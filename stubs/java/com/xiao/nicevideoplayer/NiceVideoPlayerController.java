// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, project fork): a small stand-in written for this project.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer drawn over a {@link NiceVideoPlayer}; it is told when playback starts and stops. */
public abstract class NiceVideoPlayerController extends FrameLayout {

    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public NiceVideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mNiceVideoPlayer = player;
    }

    protected abstract void onPlayStateChanged(boolean playing);
}
