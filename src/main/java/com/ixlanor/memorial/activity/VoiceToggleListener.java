/*
 * Toggles the home background music from the voice button: turning on requests audio focus and
 * starts the player, and turning off pauses it. Both paths update the icon and voiceState, which
 * HomeHandler reads on later rebuilds.
 */
package com.ixlanor.memorial.activity;

import android.media.AudioManager;
import android.view.View;

import com.ixlanor.memorial.R;

/**
 * voiceButton点击事件回调
 * 
 *
 */
class VoiceToggleListener implements View.OnClickListener{

	final HomeActivity activity;
	
	VoiceToggleListener(HomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!activity.voiceOn) { // 如果原先是关闭的，则现在打开
			activity.audioManager.requestAudioFocus(activity.focusListener,
					AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN);
			activity.bgMusicPlayer.start();
			activity.voiceButton.setImageResource(R.drawable.bg_voiceon);
			activity.voiceState = 0;
		} else { // 如果原先是打开的，则现在关闭
			activity.bgMusicPlayer.pause();
			activity.voiceButton.setImageResource(R.drawable.bg_voiceoff);
			activity.voiceState = 1;
		}
		activity.voiceOn = !activity.voiceOn;
	}
}
