// Stand-in for GSYVideoPlayer (not served): told when a player starts, pauses or stops playing.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /**
     * One state callback here; the library's interface has separate events such as onPrepared and
     * onAutoComplete.
     */
    void onPlayStateChanged(String url, int state);
}
