// Stand-in for ArtPlayer (org.salient.artplayer): a small stand-in written for this project.
package org.salient.artplayer;

/**
 * The playback engine chosen for {@link MediaPlayerManager}. In the stand-in every engine plays
 * through the system player inside {@link VideoView}.
 */
public abstract class AbsMediaPlayer {
}
