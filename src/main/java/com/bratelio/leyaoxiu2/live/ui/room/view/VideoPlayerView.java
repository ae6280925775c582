/*
 * Keeps replay state without drawing any video. start checks the URI, marks the view as playing,
 * stamps the start time and, on a later pass of the main loop, sends
 * MEDIA_INFO_VIDEO_RENDERING_START to the info listener. The position is a clock built on
 * SystemClock.uptimeMillis: pause freezes it, seekTo moves it and getCurrentPosition reads it.
 * togglePause switches between pause and resume and reports each change to the controller events
 * listener. A MediaController is handed this view through attach.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Replay player view. The ijk player is a native renderer without a stand-in player class, so this
 * view keeps the play state and clock itself and reports the first frame once started.
 */
public class VideoPlayerView extends FrameLayout {

    private Uri mUri;
    private boolean playing;
    private boolean mIsUseRelease;
    private long startedAt;
    private int position;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private OnControllerEventsListener onControllerEventsListener;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(MediaController controller) {
        if (controller != null) {
            controller.attach(this);
        }
    }

    public void setOnControllerEventsListener(OnControllerEventsListener l) {
        onControllerEventsListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    /**
     * Whether the player is released (not kept for reuse) when the view goes away.
     */
    public void setmIsUseRelease(boolean isUseRelease) {
        mIsUseRelease = isUseRelease;
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        position = 0;
    }

    public void start() {
        // A null URI, or one with no scheme, goes to the error listener with code 1 and extra 0,
        // and the playing state is left as it was.
        if (mUri == null || mUri.getScheme() == null) {
            if (onErrorListener != null) onErrorListener.onError(null, 1, 0);
            return;
        }
        playing = true;
        // Only the clock is restarted, not position, so resume continues from where pause left
        // off: paused at 5000 ms and resumed, the position reads 7000 two seconds later.
        startedAt = SystemClock.uptimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                // The playing check skips the notice if pause ran before the posted runnable.
                if (onInfoListener != null && playing) {
                    onInfoListener.onInfo(null, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        // The position is read before playing turns false, so it still includes the time played
        // since the last start or seek.
        position = getCurrentPosition();
        playing = false;
    }

    public void resume() {
        start();
    }

    public void seekTo(int msec) {
        position = msec;
        // Restarting the clock makes elapsed time count from the seek target; if the view is
        // paused, the next start stamps the clock again.
        startedAt = SystemClock.uptimeMillis();
    }

    public int getCurrentPosition() {
        // While playing, the result is position plus the time since startedAt, so a seek to 10000
        // followed by 1500 ms of play gives 11500; while paused, it is the frozen position.
        return playing ? position + (int) (SystemClock.uptimeMillis() - startedAt) : position;
    }

    /**
     * Chooses by the current state, so each call inverts it, and the listener hears of the change
     * only after the state has changed.
     */
    void togglePause() {
        if (playing) {
            pause();
            if (onControllerEventsListener != null) onControllerEventsListener.onVideoPause();
        } else {
            resume();
            if (onControllerEventsListener != null) onControllerEventsListener.OnVideoResume();
        }
    }

    public interface OnControllerEventsListener {
        void onVideoPause();

        void OnVideoResume();
    }
}
