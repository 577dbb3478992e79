// Stand-in for ArtPlayer (org.salient.artplayer): a small stand-in written for this project.
package org.salient.artplayer;

import android.content.Context;

/** Shared player state: looping and the {@link VideoView} now playing. */
public class MediaPlayerManager {

    private static MediaPlayerManager sInstance;
    private boolean mLooping;
    private VideoView mCurrentVideoView;

    public static synchronized MediaPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new MediaPlayerManager();
        }
        return sInstance;
    }

    /** Every engine plays through the system player in the stand-in, so the choice changes nothing. */
    public void setMediaPlayer(AbsMediaPlayer mediaPlayer) {
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    boolean isLooping() {
        return mLooping;
    }

    void setCurrentVideoView(VideoView videoView) {
        if (mCurrentVideoView != null && mCurrentVideoView != videoView) {
            mCurrentVideoView.release();
        }
        mCurrentVideoView = videoView;
    }

    /** No full-screen or small-window mode in the stand-in, so there is nothing for back to leave. */
    public boolean backPress() {
        return false;
    }

    public void pause() {
        if (mCurrentVideoView != null) mCurrentVideoView.pause();
    }

    /** Stops and forgets the playing view if it belongs to the given context (the closing screen). */
    public void releasePlayerAndView(Context context) {
        if (mCurrentVideoView != null && mCurrentVideoView.getContext() == context) {
            mCurrentVideoView.release();
            mCurrentVideoView = null;
        }
    }
}
