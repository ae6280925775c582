/*
 * Previews an edited clip on a SurfaceView with two MediaPlayers: one plays the video with
 * adjustable speed and mute, the other loops optional music. startEncoding copies the input file
 * to the output path. Setters only store values, and initFilter releases any players and builds
 * new ones from the current paths. The video prepares asynchronously; when ready, it applies the
 * speed, starts both players and signals the host. The surface callbacks keep mHolder current so
 * the video gets a display whenever one exists.
 */
package com.bratelio.lxlibrary.video.recorder;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.yixia.camera.model.MediaObject;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 编辑页预览：MediaPlayer 放录好的视频（可静音、变速），另一个放主题音乐。
 * 主题/滤镜路径交给编码；编码（SDK 替身下）把输入视频写到输出路径。
 * 准备好时像原生层一样通知页面 ndkNotify(1, 0)（有缓冲）。
 */
public class ThemeSufaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnComplateListener {
        void onComplate();
    }

    private MediaPlayer mVideoPlayer;
    private MediaPlayer mMusicPlayer;
    private OnComplateListener mOnComplateListener;
    private SurfaceHolder mHolder;
    private Intent mIntent;
    private MediaObject mMediaObject;
    private POThemeSingle mTheme;
    private String mInputPath, mOutputPath, mMusicPath, mMVPath, mFilterPath, mFilterCommonPath, mVideoEndPath;
    /**
     * Playback speed factor, where 1.0 is normal; kept so it can be reapplied to each new video
     * player.
     */
    private float mSpeed = 1.0f;
    /**
     * Stored so initFilter applies the same mute to the next video player.
     */
    private boolean mOrgiMute;

    public ThemeSufaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public ThemeSufaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnComplateListener(OnComplateListener listener) {
        mOnComplateListener = listener;
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    public void setMediaObject(MediaObject mediaObject) {
        mMediaObject = mediaObject;
    }

    public void setTheme(POThemeSingle theme) {
        mTheme = theme;
    }

    public void setInputPath(String path) {
        mInputPath = path;
    }

    public void setOutputPath(String path) {
        mOutputPath = path;
    }

    public void setMusicPath(String path) {
        mMusicPath = path;
    }

    public void setMVPath(String path) {
        mMVPath = path;
    }

    public void setFilterPath(String path) {
        mFilterPath = path;
    }

    public void setFilterCommomPath(String path) {
        mFilterCommonPath = path;
    }

    public void setVideoEndPath(String path) {
        mVideoEndPath = path;
    }

    /** 清掉主题、滤镜和音乐 */
    public void reset() {
        // Running players are left as they are; the cleared music path takes effect at the next
        // initFilter.
        mTheme = null;
        mMVPath = null;
        mFilterPath = null;
        mMusicPath = null;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        // Applies at once to a live player; on API levels below 23 the value is only stored.
        applySpeed();
    }

    public void setOrgiMute(boolean mute) {
        mOrgiMute = mute;
        if (mVideoPlayer != null) {
            mVideoPlayer.setVolume(mute ? 0 : 1, mute ? 0 : 1);
        }
    }

    /** 按当前设置重建播放 */
    public void initFilter() {
        // Releasing first frees both previous players, so repeated calls never leave two sets
        // playing.
        release();
        if (mInputPath == null) {
            return;
        }
        try {
            mVideoPlayer = new MediaPlayer();
            mVideoPlayer.setDataSource(mInputPath);
            // If the surface does not exist yet, surfaceCreated attaches it later.
            if (mHolder != null) {
                mVideoPlayer.setDisplay(mHolder);
            }
            mVideoPlayer.setVolume(mOrgiMute ? 0 : 1, mOrgiMute ? 0 : 1);
            mVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Speed is set before start so playback begins at the chosen rate; the music
                    // starts together with the video.
                    applySpeed();
                    start();
                    if (getContext() instanceof UtilityAdapter.OnNativeListener) {
                        ((UtilityAdapter.OnNativeListener) getContext()).ndkNotify(1, 0);
                    }
                }
            });
            mVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Only the video's end is reported; the looping music keeps playing until
                    // paused or released.
                    if (mOnComplateListener != null) {
                        mOnComplateListener.onComplate();
                    }
                }
            });
            mVideoPlayer.prepareAsync();
            // Music is optional and needs an existing file; it is prepared synchronously and
            // loops.
            if (mMusicPath != null && new File(mMusicPath).exists()) {
                mMusicPlayer = new MediaPlayer();
                mMusicPlayer.setDataSource(mMusicPath);
                mMusicPlayer.setLooping(true);
                mMusicPlayer.prepare();
            }
        } catch (Exception e) {
            Logger.e(e);
            // Failure signals code 3 to the host; players created before the error remain until
            // the next release or initFilter.
            if (getContext() instanceof UtilityAdapter.OnNativeListener) {
                ((UtilityAdapter.OnNativeListener) getContext()).ndkNotify(3, 0);
            }
        }
    }

    private void applySpeed() {
        // PlaybackParams exists from API 23 on; a speed the player rejects is logged, and playback
        // keeps its current rate.
        if (mVideoPlayer != null && Build.VERSION.SDK_INT >= 23) {
            try {
                mVideoPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    public void start() {
        if (mVideoPlayer != null) {
            mVideoPlayer.start();
        }
        if (mMusicPlayer != null) {
            mMusicPlayer.start();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mVideoPlayer.pause();
        }
        if (mMusicPlayer != null && mMusicPlayer.isPlaying()) {
            mMusicPlayer.pause();
        }
    }

    public boolean isPlaying() {
        try {
            // MediaPlayer.isPlaying throws IllegalStateException in some states, and those count
            // as not playing.
            return mVideoPlayer != null && mVideoPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** 没有延迟任务，只暂停 */
    public void pauseClearDelayed() {
        pause();
    }

    public void release() {
        // Fields are nulled so later start, pause and release calls skip the freed players.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        if (mMusicPlayer != null) {
            mMusicPlayer.release();
            mMusicPlayer = null;
        }
    }

    /** 编码：SDK 替身不做特效，把输入视频写到输出路径 */
    public void startEncoding() {
        // Runs on the caller's thread and returns silently when either path is missing.
        if (mInputPath == null || mOutputPath == null) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(mInputPath);
            out = new FileOutputStream(mOutputPath);
            byte[] buffer = new byte[8192];
            int len;
            // Byte-for-byte copy in 8 KB chunks; an existing output file is overwritten, and an
            // I/O error is only logged and can leave the file partial.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            Logger.e(e);
        } finally {
            // Closing an already closed file stream has no effect; these calls cover streams left
            // open when an exception skips the closes above.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mVideoPlayer != null) {
            mVideoPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so a later initFilter does not hand a destroyed surface to a new player.
        mHolder = null;
    }
}
