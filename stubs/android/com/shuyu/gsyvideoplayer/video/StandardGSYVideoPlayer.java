// Stand-in for GSYVideoPlayer (not served): a video renderer is not rebuilt; a plain player view that keeps its URL, title and play state, with thumb, title, back, play and fullscreen controls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * States: STATE_NORMAL (set up or reset, not playing), STATE_PLAYING, STATE_PAUSE. No frames are
 * decoded or drawn; the thumb view stays up until play starts, and the middle button shows what a
 * tap does (播放 / 暂停).
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;

    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final TextView backButton;
    private final TextView startButton;
    private final TextView fullscreenButton;

    private String url;
    private int state = STATE_NORMAL;
    private VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x66000000);
        backButton = controlText(context, "返回", pad);
        // The back button and the title show from the start here, while the library's standard
        // player keeps them hidden until the app makes them visible.
        topBar.addView(backButton);
        titleTextView = controlText(context, "", pad);
        titleTextView.setSingleLine(true);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = controlText(context, "播放", pad);
        startButton.setBackgroundColor(0x99000000);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_PLAYING) {
                    onVideoPause();
                } else if (state == STATE_PAUSE) {
                    onVideoResume();
                } else {
                    startPlayLogic();
                }
            }
        });
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = controlText(context, "全屏", pad);
        fullscreenButton.setBackgroundColor(0x66000000);
        addView(fullscreenButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private static TextView controlText(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /**
     * Takes the video to play and shows its title; the player goes to STATE_NORMAL until
     * startPlayLogic. cacheWithPlay: caching while playing is not rebuilt.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        setState(STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (url == null || url.length() == 0) {
            return;
        }
        GSYVideoManager.setPlaying(this);
        setState(STATE_PLAYING);
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == STATE_PAUSE) {
            GSYVideoManager.setPlaying(this);
            setState(STATE_PLAYING);
        }
    }

    public void onVideoReset() {
        setState(STATE_NORMAL);
    }

    private void setState(int newState) {
        boolean changed = state != newState;
        state = newState;
        startButton.setText(newState == STATE_PLAYING ? "暂停" : "播放");
        thumbContainer.setVisibility(newState == STATE_NORMAL ? VISIBLE : INVISIBLE);
        if (changed && videoAllCallBack != null) {
            videoAllCallBack.onPlayStateChanged(url, newState);
        }
    }

    public int getCurrentState() {
        return state;
    }

    public String getPlayUrl() {
        return url;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    /** The lock button of the fullscreen controls: not rebuilt. */
    public void setNeedLockFull(boolean needLockFull) {
    }

    /** The tip before playing over a mobile network: not rebuilt. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    /** The animation into fullscreen: not rebuilt. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** Seeking and volume by swiping over the video: not rebuilt. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /**
     * Landscape is fullscreen: the action bar and the status bar are hidden (as asked) and the
     * fullscreen button reads 退出全屏; portrait brings them back.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // In landscape this stub only hides the bars and relabels the button, and the view keeps
        // its size, whereas GSYVideoPlayer opens a separate fullscreen player window in landscape
        // and leaves it again in portrait.
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (hideActionBar && activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                if (landscape) {
                    actionBar.hide();
                } else {
                    actionBar.show();
                }
            }
        }
        if (hideStatusBar) {
            if (landscape) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        fullscreenButton.setText(landscape ? "退出全屏" : "全屏");
    }
}
