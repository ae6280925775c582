/*
 * Drives an on-screen video player on top of the shared JCMediaManager. startVideo makes this
 * instance the current player, attaches a new TextureView whose surface goes to the media manager,
 * and prepares the URL. The manager's callbacks come back through onPrepared, onInfo, onError and
 * onAutoCompletion. Every state change passes through setUiWitStateAndScreen, which records the
 * state, restarts or stops a 300 ms progress poll and releases the MediaPlayer where needed.
 * Fullscreen moves this view into the activity's content view and back again. The static helpers
 * act on whichever player getFirst returns, for back presses, scrolling, pausing and releasing.
 */
package com.bratelio.lxlibrary.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.JcPlayerTimeMessage;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.Formatter;
import java.util.Locale;

/**
 * 视频播放器基类：MediaPlayer 在 JCMediaManager 里，同一时间只有一个播放器（JCVideoPlayerManager.getFirst()）。
 * 状态 0 普通、1 准备中、2 播放、3 缓冲、5 暂停、6 播完、7 出错、8 转码中；屏幕 0 普通、1 列表、2 全屏。
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    public static final int CURRENT_STATE_TRANSCODING = 8;

    /**
     * There is no constant for screen 0; setUp stores whatever screen value it is given.
     */
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /** 当前播放器的状态，页面暂停时直接置 5，恢复时据此续播 */
    public static int currentPlayState = 0;
    /** 用户已允许用移动网络播放 */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    /**
     * Shared by every auto-fullscreen listener, so the two-second gap applies across all of them.
     */
    private static long lastAutoFullscreenTime = 0;

    /**
     * -1 matches no state constant, so before setUp the start button reaches none of its branches
     * and does nothing.
     */
    public int currentState = -1;
    public int currentScreen = -1;
    public String url = "";
    /**
     * The first element, when present and non-null, becomes the title text.
     */
    public Object[] objects = null;

    public ImageView startButton;
    public SeekBar progressBar;
    public ImageView fullscreenButton;
    public TextView currentTimeTextView, totalTimeTextView, titleTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer, bottomContainer;
    public ProgressBar loadingProgressBar;
    public View ivaLayout;
    public ImageView ivaImageView;
    public TextView ivaTextView;

    protected TextureView textureView;
    /**
     * Bound to the main looper, so the progress poll updates views on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * While the user drags the seek bar, the poll leaves progress and time text alone so the thumb
     * is not moved under the finger.
     */
    private boolean touchingProgressBar;
    /**
     * Starting at -1 makes second 0 count as a change, so the first poll posts it.
     */
    private int lastPostedSecond = -1;

    // 全屏前所在的位置
    private ViewGroup normalParent;
    /**
     * The index is clamped when the view is put back, in case the parent has fewer children by
     * then.
     */
    private int normalIndex;
    private ViewGroup.LayoutParams normalLayoutParams;

    /**
     * Runs only while playing, paused or buffering. In any other state it stops rescheduling
     * itself, and setUiWitStateAndScreen removes it before reposting, so only one chain runs at a
     * time.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                    || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                int position = getCurrentPositionWhenPlaying();
                int duration = getDuration();
                if (!touchingProgressBar && duration > 0) {
                    // Example: position 45,000 ms of 180,000 ms gives progress 25, shown as 00:45
                    // and 03:00.
                    setProgressAndText(position * 100 / duration, position, duration);
                }
                // At a 300 ms poll each second is seen about three times but posted once. A seek
                // to another second posts again.
                int second = position / 1000;
                if (second != lastPostedSecond) {
                    lastPostedSecond = second;
                    EventBus.getDefault().post(new JcPlayerTimeMessage(stringForTime(position)));
                    onProgressSecond(second);
                }
                // Rescheduling inside the state check is what ends the loop once the state leaves
                // these three.
                mHandler.postDelayed(this, 300);
            }
        }
    };

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from the constructor through init, before subclass field initializers run, so it must
     * not depend on subclass instance fields.
     */
    public abstract int getLayoutId();

    /**
     * The layout must contain every id looked up here, because listeners are set on the IVA
     * layout, back button and other views without null checks.
     */
    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = (ImageView) findViewById(R.id.jc_start);
        fullscreenButton = (ImageView) findViewById(R.id.jc_fullscreen);
        progressBar = (SeekBar) findViewById(R.id.jc_progress);
        currentTimeTextView = (TextView) findViewById(R.id.jc_current);
        totalTimeTextView = (TextView) findViewById(R.id.jc_total);
        titleTextView = (TextView) findViewById(R.id.jc_title);
        bottomContainer = (ViewGroup) findViewById(R.id.jc_layout_bottom);
        topContainer = (ViewGroup) findViewById(R.id.jc_layout_top);
        textureViewContainer = (ViewGroup) findViewById(R.id.jc_surface_container);
        loadingProgressBar = (ProgressBar) findViewById(R.id.jc_loading);
        ivaLayout = findViewById(R.id.jc_iva_layout);
        ivaImageView = (ImageView) findViewById(R.id.jc_iva_iv);
        ivaTextView = (TextView) findViewById(R.id.jc_iva_tv);

        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        ivaLayout.setOnClickListener(this);
        findViewById(R.id.jc_back).setOnClickListener(this);
    }

    /**
     * 设置地址；同一地址且正在播放时不重设，返回 false。
     */
    public boolean setUp(String url, int screen, Object... objects) {
        // Keeps playback going only when the same non-empty URL is set again on the current
        // player, in a state other than normal or completed. Example: setting the same URL while
        // paused returns false and changes nothing.
        if (!TextUtils.isEmpty(this.url) && TextUtils.equals(this.url, url) && JCVideoPlayerManager.getFirst() == this
                && currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            return false;
        }
        // The shared MediaPlayer belongs to the current player, so it is released before this
        // player switches to a new URL.
        if (JCVideoPlayerManager.getFirst() == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.objects = objects;
        this.currentScreen = screen;
        if (objects != null && objects.length > 0 && objects[0] != null) {
            titleTextView.setText(String.valueOf(objects[0]));
        }
        // Resets the progress bar, times and start icon for the new URL.
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // An empty URL is rejected before any state check.
        if (id == R.id.jc_start) {
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getContext(), "播放地址无效", Toast.LENGTH_SHORT).show();
                return;
            }
            if (currentState == CURRENT_STATE_TRANSCODING) {
                Toast.makeText(getContext(), "视频正在转码中，请稍后再试", Toast.LENGTH_SHORT).show();
            } else if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                    || currentState == CURRENT_STATE_AUTO_COMPLETE) {
                // Starting, restarting after an error and replaying after completion all go
                // through the network check. Preparing and buffering taps fall through and do
                // nothing.
                checkIsWifiNet(true);
            } else if (currentState == CURRENT_STATE_PLAYING) {
                pauseVideo();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                // Resumes the shared MediaPlayer directly instead of preparing again, since a
                // paused player still holds the stream.
                JCMediaManager.instance().mediaPlayer.start();
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
            }
        } else if (id == R.id.jc_fullscreen) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                // backPress acts on the player getFirst returns, not necessarily on this instance.
                backPress();
            } else {
                startWindowFullscreen();
            }
        } else if (id == R.id.jc_back) {
            backPress();
        } else if (id == R.id.jc_iva_layout) {
            // Posts the plain string onClick on the default EventBus, so subscribers taking String
            // events receive it.
            EventBus.getDefault().post("onClick");
        }
    }

    /**
     * 非 wifi 时先问一次是否用流量播放；start 为 true 时随后开始播放，否则只在不允许时暂停。
     */
    public void checkIsWifiNet(final boolean start) {
        // Once the user has agreed to mobile data, the static flag skips the dialog for every
        // player until the process ends.
        if (isWifiConnected(getContext()) || WIFI_TIP_DIALOG_SHOWED) {
            if (start) {
                startVideo();
            }
            return;
        }
        // When the check comes during playback (start false), the video is paused before the
        // dialog, so it only resumes if the user agrees.
        if (!start) {
            pauseVideo();
        }
        new AlertDialog.Builder(getContext())
                .setMessage("您当前正在使用移动网络，继续播放将消耗流量")
                .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WIFI_TIP_DIALOG_SHOWED = true;
                        // Resumes only if the player is still paused and the MediaPlayer still
                        // exists, since either may have changed while the dialog was open.
                        if (start) {
                            startVideo();
                        } else if (currentState == CURRENT_STATE_PAUSE && JCMediaManager.instance().mediaPlayer != null) {
                            JCMediaManager.instance().mediaPlayer.start();
                            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                        }
                    }
                })
                .setNegativeButton("停止播放", null)
                .show();
    }

    public void startVideo() {
        // Any other current player is reset first, so only one player ever drives the shared
        // MediaPlayer.
        JCVideoPlayer old = JCVideoPlayerManager.getFirst();
        if (old != null && old != this) {
            old.onCompletion();
        }
        // The player becomes current before prepare, so the media manager's callbacks already
        // reach this player.
        JCVideoPlayerManager.setFirst(this);
        addTextureView();
        // PREPARING must be set before prepare, because onPrepared ignores any other state.
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
        try {
            JCMediaManager.instance().prepare(url);
        } catch (Exception e) {
            // A failed setup moves to ERROR, which also releases the MediaPlayer.
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
        }
    }

    /**
     * A new TextureView per start drops the old one. Its onSurfaceTextureAvailable hands a fresh
     * surface to the media manager.
     */
    protected void addTextureView() {
        textureViewContainer.removeAllViews();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onPrepared() {
        // Guards against a late prepare callback after the player has already been reset or has
        // failed.
        if (currentState != CURRENT_STATE_PREPARING) {
            return;
        }
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }

    /**
     * The single place where state changes. The state is copied into currentPlayState only when
     * this is the current player, and the poll is always removed first so that entering a polling
     * state twice does not start two chains.
     */
    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        if (JCVideoPlayerManager.getFirst() == this) {
            currentPlayState = state;
        }
        mHandler.removeCallbacks(progressRunnable);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                // Only the current player may release the shared MediaPlayer when returning to
                // normal. Another player resetting its UI must not stop someone else's playback.
                if (JCVideoPlayerManager.getFirst() == this) {
                    JCMediaManager.instance().releaseMediaPlayer();
                }
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                mHandler.post(progressRunnable);
                break;
            case CURRENT_STATE_ERROR:
                // An error releases the MediaPlayer whether or not this is the current player.
                JCMediaManager.instance().releaseMediaPlayer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                // Copying the total time text makes the current time read the full length, e.g.
                // 03:00 of 03:00.
                progressBar.setProgress(100);
                currentTimeTextView.setText(totalTimeTextView.getText());
                break;
        }
        // Preparing and transcoding change nothing beyond removing the poll and updating this
        // icon.
        updateStartImage();
    }

    protected void updateStartImage() {
        // Only PLAYING shows the pause icon; buffering and paused states show play.
        startButton.setImageResource(currentState == CURRENT_STATE_PLAYING ? R.mipmap.lx_sdk_jc_pause : R.mipmap.lx_sdk_jc_play);
    }

    /** 转码中等不能播放的状态 */
    public void setVideoStatus(int state) {
        // Example: passing 8 puts the player into transcoding, after which the start button only
        // shows a toast.
        setUiWitStateAndScreen(state);
    }

    public void pauseVideo() {
        // Pausing applies only from PLAYING; buffering and preparing are left alone.
        if (currentState == CURRENT_STATE_PLAYING && JCMediaManager.instance().mediaPlayer != null) {
            JCMediaManager.instance().mediaPlayer.pause();
            setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
        }
    }

    public void onAutoCompletion() {
        // Fullscreen is left first so the completed state is shown in the normal layout.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backPress();
        }
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
        // AUTO_COMPLETE does not release in setUiWitStateAndScreen, so the MediaPlayer is released
        // here. The player stays current, which lets setUp accept the same URL again.
        JCMediaManager.instance().releaseMediaPlayer();
    }

    /** 被别的播放器顶掉或被释放 */
    public void onCompletion() {
        // Called when another player takes over or everything is released. Fullscreen is left
        // before the view resets.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            quitFullscreen();
        }
        if (JCVideoPlayerManager.getFirst() == this) {
            // NORMAL runs while this is still current, so the shared MediaPlayer is released
            // before the current player is cleared.
            setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
            JCVideoPlayerManager.setFirst(null);
        } else {
            setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        }
        // Dropping the texture view stops any last frame from staying on screen.
        textureViewContainer.removeAllViews();
        hideIVA();
    }

    public void onError(int what, int extra) {
        // Only these two codes are ignored, leaving the state unchanged; any other error moves to
        // ERROR.
        if (what != 38 && what != -38) {
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
        }
    }

    public void onInfo(int what, int extra) {
        if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Buffering keeps the progress poll running, since state 3 is one of its polling
            // states.
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END
                && currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        }
    }

    public void setBufferProgress(int percent) {
        // A 0 update is skipped, so it never clears buffer progress already shown.
        if (percent != 0) {
            progressBar.setSecondaryProgress(percent);
        }
    }

    /** 每过一秒调一次，子类据此弹出 IVA */
    protected void onProgressSecond(int second) {
    }

    public int getCurrentPositionWhenPlaying() {
        // Only the current player reads the shared MediaPlayer; any other player gets 0.
        if (JCVideoPlayerManager.getFirst() != this || JCMediaManager.instance().mediaPlayer == null) {
            return 0;
        }
        try {
            return JCMediaManager.instance().mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getDuration() {
        if (JCVideoPlayerManager.getFirst() != this || JCMediaManager.instance().mediaPlayer == null) {
            return 0;
        }
        try {
            // getDuration throws IllegalStateException in states where it is not allowed, which is
            // reported as 0. A 0 duration also makes the poll skip the progress update.
            return JCMediaManager.instance().mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    protected void setProgressAndText(int progress, int position, int duration) {
        progressBar.setProgress(progress);
        currentTimeTextView.setText(stringForTime(position));
        totalTimeTextView.setText(stringForTime(duration));
    }

    protected void resetProgressAndTime() {
        // Resetting to -1 lets the next playback post second 0 again.
        lastPostedSecond = -1;
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        currentTimeTextView.setText(stringForTime(0));
        totalTimeTextView.setText(stringForTime(0));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = false;
        // Seeking applies only while playing or paused. A drag in any other state just moves the
        // bar.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            // Example: releasing at 25 on a 180,000 ms video seeks to 45,000 ms.
            JCMediaManager.instance().mediaPlayer.seekTo(seekBar.getProgress() * getDuration() / 100);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // If a MediaPlayer exists the surface is applied at once; otherwise it is stored for the
        // next prepare.
        JCMediaManager.instance().setDisplay(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the system release the SurfaceTexture once this callback returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /** 把自己移到页面最上层铺满，横屏 */
    public void startWindowFullscreen() {
        // An activity is found through the context's wrapper chain. Without one, or when already
        // fullscreen, nothing happens.
        Activity activity = scanForActivity(getContext());
        if (activity == null || currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The parent, index and layout params are saved so quitFullscreen can put the view back
        // exactly where it was.
        normalParent = (ViewGroup) getParent();
        normalLayoutParams = getLayoutParams();
        if (normalParent != null) {
            normalIndex = normalParent.indexOfChild(this);
            // A view can have only one parent, so it is detached before being added to the content
            // view.
            normalParent.removeView(this);
        }
        // The content view fills the activity, and match-parent params make this player cover it.
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        fullscreenButton.setImageResource(R.mipmap.lx_sdk_jc_shrink);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * 退出全屏，放回原处，并广播 back_fullscreen（position 是所在列表的行，列表据此滚回去）。
     */
    protected void quitFullscreen() {
        Activity activity = scanForActivity(getContext());
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (normalParent != null) {
            // Example: a saved index of 3 in a parent that now has 2 children inserts at 2, the
            // end.
            normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalLayoutParams);
        }
        // The screen becomes list after leaving fullscreen whatever it was before.
        currentScreen = SCREEN_LAYOUT_LIST;
        fullscreenButton.setImageResource(R.mipmap.lx_sdk_jc_enlarge);
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Intent intent = new Intent("back_fullscreen");
            int position = positionInList();
            // Both list types report -1 when the view is not found, so the extra is added only for
            // a real row.
            if (position >= 0) {
                intent.putExtra("position", position);
            }
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Walks up the ancestors, keeping the child directly below each one, until it reaches a
     * ListView-style or RecyclerView list. Returns -1 when the view is not inside either kind.
     */
    private int positionInList() {
        View child = this;
        ViewParent parent = getParent();
        while (parent instanceof View) {
            if (parent instanceof AbsListView) {
                return ((AbsListView) parent).getPositionForView(child);
            }
            if (parent instanceof android.support.v7.widget.RecyclerView) {
                return ((android.support.v7.widget.RecyclerView) parent).getChildAdapterPosition(child);
            }
            child = (View) parent;
            parent = parent.getParent();
        }
        return -1;
    }

    /** IVA 弹出时退出全屏，把画面交给弹窗 */
    public void backToOtherListener() {
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            quitFullscreen();
        }
    }

    public void showIVA(int x, int y) {
        // The cast requires the IVA layout's parent to be a FrameLayout. x and y become its left
        // and top margins inside that parent.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivaLayout.getLayoutParams();
        lp.leftMargin = x;
        lp.topMargin = y;
        ivaLayout.setLayoutParams(lp);
        ivaLayout.setVisibility(View.VISIBLE);
    }

    public void setIVA_iv(String imageUrl) {
        // An empty URL keeps whatever image was shown before.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(ivaImageView);
        }
    }

    public void setIVA_tv(String text) {
        ivaTextView.setText(text);
    }

    public void hideIVA() {
        ivaLayout.setVisibility(View.GONE);
    }

    public void release() {
        // A player that is not current owns no playback, so releasing it does nothing.
        if (JCVideoPlayerManager.getFirst() == this) {
            releaseAllVideos();
        }
    }

    public static void releaseAllVideos() {
        // Resets the current player first, then clears the current player and releases the
        // MediaPlayer even when there is no current player.
        JCVideoPlayer first = JCVideoPlayerManager.getFirst();
        if (first != null) {
            first.onCompletion();
        }
        JCVideoPlayerManager.setFirst(null);
        JCMediaManager.instance().releaseMediaPlayer();
    }

    /** 全屏时退出全屏并返回 true */
    public static boolean backPress() {
        JCVideoPlayer first = JCVideoPlayerManager.getFirst();
        // Returns true when it consumed the back press by leaving fullscreen, so the caller can
        // skip its own back handling.
        if (first != null && first.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            first.quitFullscreen();
            return true;
        }
        return false;
    }

    /** 切走页面时暂停正在播放的视频 */
    public static void backPause() {
        JCVideoPlayerManager.pauseVideo();
    }

    /** 列表滚动：正在播放的视频完全滚出屏幕时释放 */
    public static void onScroll() {
        JCVideoPlayer first = JCVideoPlayerManager.getFirst();
        // Releases only a player that is not fullscreen and has no part left visible on screen;
        // getGlobalVisibleRect returns false in that case.
        if (first != null && first.currentScreen != SCREEN_WINDOW_FULLSCREEN
                && !first.getGlobalVisibleRect(new Rect())) {
            releaseAllVideos();
        }
    }

    public static Activity scanForActivity(Context context) {
        // Recursively unwraps ContextWrapper layers, returning null for a context that does not
        // lead to an activity.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Mobile data, no network or a network that is not connected all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        // Example: 65,000 ms gives 01:05; 3,725,000 ms gives 01:02:05. Minutes wrap at 60 only
        // when hours are shown.
        if (hours > 0) {
            return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * 重力感应：横过来时把正在播放的视频全屏（两次间隔至少 2 秒）。
     */
    public static class JCAutoFullscreenListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only the first axis value is read.
            float x = event.values[0];
            JCVideoPlayer first = JCVideoPlayerManager.getFirst();
            // Fires when that value goes past 9 in either direction while the current player is
            // playing and not fullscreen. Example: a trigger at time t blocks another until more
            // than 2,000 ms later.
            if ((x < -9 || x > 9) && first != null && first.currentState == CURRENT_STATE_PLAYING
                    && first.currentScreen != SCREEN_WINDOW_FULLSCREEN
                    && System.currentTimeMillis() - lastAutoFullscreenTime > 2000) {
                // The timestamp is stored before going fullscreen, so a quick second reading
                // cannot trigger again.
                lastAutoFullscreenTime = System.currentTimeMillis();
                first.startWindowFullscreen();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
