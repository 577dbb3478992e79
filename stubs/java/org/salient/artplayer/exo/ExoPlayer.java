// Stand-in for ArtPlayer (org.salient.artplayer): a small stand-in written for this project.
package org.salient.artplayer.exo;

import android.content.Context;

import org.salient.artplayer.AbsMediaPlayer;

/** The ExoPlayer engine; without Google ExoPlayer the stand-in plays with the system player. */
public class ExoPlayer extends AbsMediaPlayer {

    public ExoPlayer(Context context) {
    }
}
