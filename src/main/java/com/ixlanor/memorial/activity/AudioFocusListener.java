package com.ixlanor.memorial.activity;

import android.media.AudioManager;

/**
 * Controls background music only. Focus changes during the intro video arrive while bgMusicPlayer
 * is null and are ignored.
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener{

	final HomeActivity activity;
	// Set when a transient loss paused the music, so that regaining focus resumes only that.
	private boolean pausedForLoss = false;
	
	AudioFocusListener(HomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// 背景音乐尚未创建（如播放引导视频时）
		if (activity.bgMusicPlayer == null) {
			return;
		}
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
			if (pausedForLoss) {
				pausedForLoss = false;
				activity.bgMusicPlayer.start();
			}
			break;
		// A lasting loss pauses too, so the next startBgMusic can start the same player again.
		case AudioManager.AUDIOFOCUS_LOSS:
			if (activity.bgMusicPlayer.isPlaying()) {
				activity.bgMusicPlayer.pause();
			}
			break;

		// A transient loss pauses the music so a later start can resume it.
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			if (activity.bgMusicPlayer.isPlaying()) {
				activity.bgMusicPlayer.pause();
				pausedForLoss = true;
			}
			break;
		// Ducking is handled as a pause, not as a lower volume.
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			if (activity.bgMusicPlayer.isPlaying()) {
				activity.bgMusicPlayer.pause();
				pausedForLoss = true;
			}
			break;
		}
	}
}
