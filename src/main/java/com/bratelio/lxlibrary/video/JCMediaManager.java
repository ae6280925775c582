/*
 * Owns the single MediaPlayer that every video player in the process shares, and forwards its
 * callbacks to the player returned by JCVideoPlayerManager.getFirst(). prepare replaces any
 * earlier MediaPlayer and starts asynchronous preparation. setDisplay can come before or after
 * prepare, because the surface is stored and applied to whichever MediaPlayer exists. Playback
 * starts as soon as preparation completes, and the video size is recorded for readers of the
 * public fields.
 */
package com.bratelio.lxlibrary.video;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

/**
 * 全局唯一的 MediaPlayer，把它的回调转给当前播放器（JCVideoPlayerManager.getFirst()）。
 */
public class JCMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private static JCMediaManager instance;

    public MediaPlayer mediaPlayer;
    public int currentVideoWidth;
    public int currentVideoHeight;
    private Surface surface;

    /**
     * Created lazily and synchronized, so there is only ever one manager and one MediaPlayer slot.
     */
    public static synchronized JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }

    public void prepare(String url) throws Exception {
        // Releasing first ensures an earlier stream never keeps playing or calls back alongside
        // the new one. The reset size stays 0 until the new stream reports its size.
        releaseMediaPlayer();
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setDataSource(url);
        // A surface that arrived before this MediaPlayer existed is attached here. A surface that
        // arrives later is attached through setDisplay.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.prepareAsync();
    }

    public void setDisplay(Surface surface) {
        // The surface is stored so the next prepare can reuse it even when no MediaPlayer exists
        // yet.
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts before the player is told, so a player that ignores onPrepared still has
        // the stream running.
        mp.start();
        JCVideoPlayer player = JCVideoPlayerManager.getFirst();
        if (player != null) {
            player.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        JCVideoPlayer player = JCVideoPlayerManager.getFirst();
        if (player != null) {
            player.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        JCVideoPlayer player = JCVideoPlayerManager.getFirst();
        if (player != null) {
            player.setBufferProgress(percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        JCVideoPlayer player = JCVideoPlayerManager.getFirst();
        if (player != null) {
            player.onError(what, extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and onAutoCompletion is not triggered by an error.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        JCVideoPlayer player = JCVideoPlayerManager.getFirst();
        if (player != null) {
            player.onInfo(what, extra);
        }
        // Returning false leaves the info event unhandled for any other handling MediaPlayer does.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Only recorded; no view is resized here.
        currentVideoWidth = width;
        currentVideoHeight = height;
    }
}
