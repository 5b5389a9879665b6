// Stand-in for GSYVideoPlayer's player base (library not served; no video decoder on this host): a FrameLayout with the player's controls that plays a URL on a clock, firing the callbacks in the library's order.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * setUp keeps the URL; startPlayLogic (or a tap on the start button) reports onStartPrepared,
 * then onPrepared, then progress every 500 ms of play, and onAutoComplete once the stand-in
 * length (see {@link #setStandInDuration}) has played or {@link #onAutoCompletion()} is called.
 */
public class GSYVideoPlayer extends FrameLayout implements View.OnTouchListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long TICK_MS = 500;
    private static long standInDuration = 3000;

    protected boolean mIfCurrentIsFullscreen;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private final Runnable prepared = this::onPreparedNow;

    private FrameLayout renderArea;
    private FrameLayout thumbContainer;
    private ImageView startButton;
    private ImageView backButton;
    private ImageView fullscreenButton;
    private TextView titleTextView;

    private String url;
    private String title = "";
    private int state = CURRENT_STATE_NORMAL;
    private long position;
    private boolean pausedBeforePrepared;
    private VideoAllCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;
    private View.OnClickListener backFromFullScreenListener;

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** How long a stand-in play lasts before it reports onAutoComplete (ms, for every player). */
    public static void setStandInDuration(long durationMs) {
        standInDuration = durationMs;
    }

    /** Builds the controls: picture area with the poster, start button, back and title, fullscreen. */
    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        float density = context.getResources().getDisplayMetrics().density;
        int icon = (int) (40 * density);

        renderArea = new FrameLayout(context);
        renderArea.setOnTouchListener(this);
        addView(renderArea, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        thumbContainer = new FrameLayout(context);
        renderArea.addView(thumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> onClickStart());
        addView(startButton, new LayoutParams((int) (56 * density), (int) (56 * density), Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen && backFromFullScreenListener != null) {
                backFromFullScreenListener.onClick(v);
            }
        });
        topBar.addView(backButton, new LinearLayout.LayoutParams(icon, icon));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(16);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(icon, icon, Gravity.BOTTOM | Gravity.END));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the picture are never consumed here, so no drag seeks, changes volume or
        // changes brightness, and the onTouchScreenSeek callbacks never fire; the library handles
        // these drags itself.
        return false;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public View getStartButton() {
        return startButton;
    }

    /** The stand-in has no animation, orientation handling or size-driven fullscreen. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public void setBackFromFullScreenListener(View.OnClickListener listener) {
        this.backFromFullScreenListener = listener;
    }

    /** Shows the view as the poster until playing starts (and again after the end). */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Keeps the URL and title for the next play; a play in progress stops. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored in this stub, while the library uses it to cache the video as
        // it plays.
        stopClock();
        this.url = url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        position = 0;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentState() {
        return state;
    }

    /** Starts playing the URL from setUp; an empty URL reports onPlayError. */
    public void startPlayLogic() {
        stopClock();
        position = 0;
        if (TextUtils.isEmpty(url)) {
            setState(CURRENT_STATE_ERROR);
            if (videoAllCallBack != null) {
                videoAllCallBack.onPlayError(url, title, this);
            }
            return;
        }
        setState(CURRENT_STATE_PREPAREING);
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(url, title, this);
        }
        // onPrepared arrives on the next main-loop turn, with nothing loaded or decoded. The
        // library reports it only once the media has actually been prepared.
        handler.post(prepared);
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING) {
            pausedBeforePrepared = state == CURRENT_STATE_PREPAREING;
            stopClock();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            if (pausedBeforePrepared) {
                setState(CURRENT_STATE_PREPAREING);
                handler.post(prepared);
            } else {
                setState(CURRENT_STATE_PLAYING);
                handler.postDelayed(tick, TICK_MS);
            }
        }
    }

    /** Back to the start, not playing; the URL stays. */
    public void onVideoReset() {
        stopClock();
        position = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    public void release() {
        stopClock();
        position = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        return state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
    }

    /** The stand-in never opens a second fullscreen player, so this view is always current. */
    public GSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** Marks this view as fullscreen; it already fills its own area. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored here. The library uses them to hide those bars while
        // fullscreen, and it returns a new fullscreen player view rather than this one.
        mIfCurrentIsFullscreen = true;
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, title, this);
        }
        return this;
    }

    protected void clearFullscreenLayout() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
    }

    public Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context : getContext();
    }

    /** The play reached its end: reports onAutoComplete. Tests may call it to end a play at once. */
    public void onAutoCompletion() {
        stopClock();
        position = standInDuration;
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (videoAllCallBack != null) {
            videoAllCallBack.onAutoComplete(url, title, this);
        }
    }

    private void onClickStart() {
        if (state == CURRENT_STATE_PLAYING) {
            if (videoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    videoAllCallBack.onClickStopFullscreen(url, title, this);
                } else {
                    videoAllCallBack.onClickStop(url, title, this);
                }
            }
            onVideoPause();
        } else if (state == CURRENT_STATE_PAUSE) {
            if (videoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    videoAllCallBack.onClickResumeFullscreen(url, title, this);
                } else {
                    videoAllCallBack.onClickResume(url, title, this);
                }
            }
            onVideoResume();
        } else if (state != CURRENT_STATE_PREPAREING) {
            if (TextUtils.isEmpty(url)) {
                if (videoAllCallBack != null) {
                    videoAllCallBack.onClickStartError(url, title, this);
                }
                return;
            }
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickStartIcon(url, title, this);
            }
            startPlayLogic();
        }
    }

    private void onPreparedNow() {
        setState(CURRENT_STATE_PLAYING);
        if (videoAllCallBack != null) {
            videoAllCallBack.onPrepared(url, title, this);
        }
        handler.postDelayed(tick, TICK_MS);
    }

    private void onTick() {
        position = Math.min(position + TICK_MS, standInDuration);
        if (progressListener != null) {
            long percent = standInDuration <= 0 ? 100 : position * 100 / standInDuration;
            // secProgress is fixed at 100 in this stub, while the library passes the real buffered
            // percentage.
            progressListener.onProgress(percent, 100, position, standInDuration);
        }
        if (position >= standInDuration) {
            onAutoCompletion();
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void stopClock() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(tick);
    }

    private void setState(int newState) {
        state = newState;
        boolean playing = newState == CURRENT_STATE_PLAYING || newState == CURRENT_STATE_PAUSE;
        thumbContainer.setVisibility(playing ? View.GONE : View.VISIBLE);
        startButton.setImageResource(newState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
