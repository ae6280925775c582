/*
 * Bound service that keeps one MediaPlayer and exposes play, pause, seek and stop through
 * MyBinder. Each binder method forwards to a private method of the same name. play resets the
 * player, sets the file and prepares it synchronously. onDestroy stops the player, releases it and
 * nulls the field.
 */
package com.bratelio.lxlibrary.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * 播放音乐的服务
 * 
 */
public class MusicPlayService extends Service {
	/**
	 * Created once with the service and reused: play calls reset before each new file.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();

	@Override
	public IBinder onBind(Intent intent) {
		return new MyBinder();
	}

	/**
	 * 由Activity通过与service的连接来调用
	 * 播放音乐
	 * @param position	音乐播放的位置
	 * @param filePath	音乐文件的路径
	 */
	private void play(int position, String filePath) {
		try {
			mediaPlayer.reset();//重置为初始状态
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();// 进行缓冲
			mediaPlayer.setOnPreparedListener(new PreparedListener(position));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 音乐暂停
	 */
	private void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}
	/**
	 * 设置音乐播放位置
	 * @param position	音乐播放的位置
	 */
	private void seekTo(int position) {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.seekTo(position);
			} else {
				//先播放，再跳转。
				mediaPlayer.start();
				mediaPlayer.seekTo(position);
			}
		}
	}

	/**
	 * 停止音乐播放
	 */
	private void stop() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	}

	/**
	 * 当由于某种原因，service被系统回收时，
	 * 释放资源
	 */
	@Override
	public void onDestroy() {
		if (mediaPlayer != null) {
			stop();//停止音乐的播放
			//通过release()方法来告诉系统，我们使用完了资源
			mediaPlayer.release();
			// Once nulled, pause, seekTo and stop all become no-ops through their null checks.
			mediaPlayer = null;//将mediaPlayer给清空
		}
	}

	private final class PreparedListener implements MediaPlayer.OnPreparedListener {
		private int msec;

		public PreparedListener(int msec) {
			this.msec = msec;
		}

		@Override
		public void onPrepared(MediaPlayer player) {
			mediaPlayer.start();// 播放音乐
			// A start position of 0 or less plays from the beginning without seeking.
			if (msec > 0) {
				mediaPlayer.seekTo(msec);
			}
		}
	}

	public class MyBinder extends Binder {

		/**
		 * The binder takes (filePath, position) while the private play takes (position, filePath).
		 * The order is swapped when forwarding.
		 */
		public void play(String filePath, int position) {
			MusicPlayService.this.play(position, filePath);
		}

		public void stop() {
			MusicPlayService.this.stop();
		}

		public void seekTo(int position) {
			MusicPlayService.this.seekTo(position);
		}

		public void pause() {
			MusicPlayService.this.pause();
		}
	}
}
