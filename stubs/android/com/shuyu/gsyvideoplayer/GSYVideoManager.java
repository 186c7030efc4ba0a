// Stand-in for GSYVideoPlayer (not served): the one shared playback, so only one player plays at a time.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static WeakReference<StandardGSYVideoPlayer> sPlaying;

    /**
     * Called by a player that starts playing: the player that held the playback before is reset.
     */
    public static synchronized void setPlaying(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer before = sPlaying == null ? null : sPlaying.get();
        sPlaying = new WeakReference<>(player);
        if (before != null && before != player) {
            before.onVideoReset();
        }
    }

    /**
     * Stops the shared playback: the player holding it goes back to its not-playing state.
     */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player;
        synchronized (GSYVideoManager.class) {
            player = sPlaying == null ? null : sPlaying.get();
            sPlaying = null;
        }
        if (player != null) {
            player.onVideoReset();
        }
    }
}
