// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, project fork): a small stand-in written for this project.
package com.xiao.nicevideoplayer;

/** Keeps the one player that is playing, so starting another one releases it. */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mCurrent;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mCurrent;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mCurrent != null && mCurrent != player) {
            mCurrent.release();
        }
        mCurrent = player;
    }

    public void releaseNiceVideoPlayer() {
        if (mCurrent != null) {
            mCurrent.release();
            mCurrent = null;
        }
    }

    /** The stand-in plays inline only (no full screen or small window), so back is never used up here. */
    public boolean onBackPressd() {
        return false;
    }
}
