/*
 * Plays an audio clip from a fixed folder on external storage, downloading it first if needed.
 * play derives the local name from the URL with AppUtils.getAudioFileName. If that file is
 * missing, play starts an AudioDownloader thread, unless a ".temp" file shows that one is already
 * running, and returns without playing. Once the file exists, each call toggles the shared
 * MediaPlayer between playing and paused, starting or stopping the given animation. player, busy
 * and listener are static and set by the constructor, so without an instance a cached file is not
 * played.
 */
package com.ixlanor.memorial.common.audio;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;

import com.ixlanor.memorial.common.AppUtils;
import com.ixlanor.memorial.common.MyApplication;

import java.io.File;
import java.io.IOException;

/**
 * 若本地缓存存在，则直接播放，若不存在，则开始下载，下载时同样存在于本地，形式为文件名
 * ".temp"的文件形式，下载完成后重新命名为原先的文件名
 */
public class MediaPlayerHelper {
	private static MediaPlayer player;// 全局共享的播放器
	/**
	 * Returned by play. Only the constructor and the play and pause branches write it, and those
	 * branches set it to false.
	 */
	private static boolean busy;
	/**
	 * Package-visible so AudioDownloader can report the start and end of a download.
	 */
	static VoiceCallback listener;

	public MediaPlayerHelper(MediaPlayer player, boolean busy, VoiceCallback listener) {
		MediaPlayerHelper.player = player;
		MediaPlayerHelper.busy = busy;
		MediaPlayerHelper.listener = listener;
	}

	/**
	 * 查看音频文件是否已经下载了
	 */
	private static boolean isCached(String urlStr) {
		boolean result = false;
		// The leading "/" matches the fileName that play passes to AudioDownloader, so both build
		// the same path.
		String fileName = "/" + AppUtils.getAudioFileName(urlStr);
		String sdPath = Environment.getExternalStorageDirectory().getPath() + "/Bayi nanchang uprising memorial hall/Voice/";
		File file = new File(sdPath + fileName);
		result = file.exists();
		return result;
	}

	/**
	 * 播放音频文件
	 */
	public static boolean play(final String urlStr, final AnimationDrawable animationDrawable) {
		if (!isCached(urlStr)) {
			String fileName = "/" + AppUtils.getAudioFileName(urlStr);
			String sdPath = Environment.getExternalStorageDirectory().getPath() + "/Bayi nanchang uprising memorial hall/Voice/";
			// 判断是否正在下载该文件
			if (!fileExists(sdPath, fileName + ".temp")) {
				new Thread(new AudioDownloader(urlStr, sdPath, fileName)).start();
			} else {
				if (MyApplication.getLanguage().equals("CN")) {
					MyApplication.showMessage("正在下载，请稍候..");
				} else {
					MyApplication.showMessage("Downloading, please try later..");
				}

			}
		} else {
			if (player != null) {
				// Works as a toggle: a player that is not playing is reset, then loads and starts
				// the file from its beginning, and a playing one is paused.
				if (!player.isPlaying()) {
					final String path = Environment.getExternalStorageDirectory().getPath()
							+ "/Bayi nanchang uprising memorial hall/Voice/"
							+ AppUtils.getAudioFileName(urlStr);
					try {
						// reset must come before setDataSource, because a MediaPlayer accepts a
						// new source only in its idle state. prepare is synchronous and blocks the
						// caller while the file loads.
						player.reset();
						player.setDataSource(path);
						player.setAudioStreamType(AudioManager.STREAM_MUSIC);

						player.prepare();

						// 开始播放
						player.start();
						animationDrawable.start();

						busy = false;
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// 暂停
					player.pause();
					animationDrawable.stop();
					busy = false;
				}
			}
		}
		// The download branch leaves busy unchanged, so the caller gets whatever value it last
		// held.
		return busy;

	}

	/**
	 * 判断文件是否存在
	 */
	private static boolean fileExists(String path, String fileName) {
		File file = new File(path + fileName);
		return file.exists();
	}

}
