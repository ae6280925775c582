/*
 * Adds a cover image, a loading spinner and a thin bottom progress bar to the base player, and
 * maps each player state to a visibility set for the controls. setUiWitStateAndScreen picks the
 * set for a state and, while playing, starts a 2.5 s timer on mHandler. That timer's runnable
 * hides the bars and shows the thin progress line. Taps on the video area toggle between the two
 * looks and restart the timer.
 */
package com.bratelio.lxlibrary.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bratelio.lxlibrary.R;

/**
 * 带封面、加载圈和底部细进度条的播放器；播放时控制栏 2.5 秒后自动隐藏，点画面再显示。
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    public ImageView thumbImageView;
    public ProgressBar bottomProgressBar;

    /**
     * Checks the state when it fires, not when posted: if playback has reached normal, error or
     * auto-complete in the meantime, the controls set for that state are left as they are.
     */
    private final Runnable dismissControlViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_ERROR
                    && currentState != CURRENT_STATE_AUTO_COMPLETE) {
                topContainer.setVisibility(View.INVISIBLE);
                bottomContainer.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                bottomProgressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_jc_layout_standard;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        thumbImageView = (ImageView) findViewById(R.id.jc_thumb);
        bottomProgressBar = (ProgressBar) findViewById(R.id.jc_bottom_progressbar);
        // Both clicks land in this class's onClick; the thumb starts playback only from the normal
        // state.
        thumbImageView.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jc_thumb) {
            if (currentState == CURRENT_STATE_NORMAL) {
                startButton.performClick();
            }
        } else if (id == R.id.jc_surface_container) {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                // The bottom bar tells which look is on. With the bars shown, top, bottom and
                // start become invisible and the thin bar becomes visible; with the bars hidden,
                // the reverse happens and a fresh 2.5 s timer starts.
                boolean shown = bottomContainer.getVisibility() == View.VISIBLE;
                setAllControlsVisible(shown ? View.INVISIBLE : View.VISIBLE, shown ? View.INVISIBLE : View.VISIBLE,
                        shown ? View.INVISIBLE : View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        shown ? View.VISIBLE : View.INVISIBLE);
                if (!shown) {
                    startDismissControlViewTimer();
                }
            }
        } else {
            // Any other view, such as the start button, goes to the base player's handling.
            super.onClick(v);
        }
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        switch (state) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_TRANSCODING:
                // Shows the top bar, start button and cover, and hides the bottom bar, spinner and
                // thin bar.
                setAllControlsVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case CURRENT_STATE_PREPARING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                // Shows only the spinner; the cover is kept while preparing and hidden when
                // buffering starts during playback.
                setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        state == CURRENT_STATE_PREPARING ? View.VISIBLE : View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case CURRENT_STATE_PLAYING:
                setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                // Paused controls stay up, because cancelling the pending timer keeps the runnable
                // from hiding them.
                mHandler.removeCallbacks(dismissControlViewRunnable);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                // Same set as idle, and no timer is restarted; a runnable still pending from
                // playing sees this state and leaves the controls alone.
                setAllControlsVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
        }
    }

    /**
     * 控件显隐：顶栏、底栏、开始键、加载圈、封面、遮罩（本布局没有，忽略）、底部细进度条。
     */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int coverImg, int bottomPro) {
        // Every call sets all six views, so callers pass a complete set rather than a change.
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);
    }

    public void startDismissControlViewTimer() {
        // Removing first leaves at most one pending runnable and restarts the 2.5 s countdown from
        // now on each call.
        mHandler.removeCallbacks(dismissControlViewRunnable);
        mHandler.postDelayed(dismissControlViewRunnable, 2500);
    }

    @Override
    protected void setProgressAndText(int progress, int position, int duration) {
        super.setProgressAndText(progress, position, duration);
        // Copies the base progress value to the thin bar so it matches the main bar while the bars
        // are hidden.
        bottomProgressBar.setProgress(progress);
    }

    @Override
    protected void resetProgressAndTime() {
        super.resetProgressAndTime();
        // Clears the thin bar together with the base bar's reset.
        bottomProgressBar.setProgress(0);
    }
}
