/*
 * Toggles the narration audio between paused and playing, stopping or starting the play animation
 * to match, then installs a completion listener that stops the animation when the clip ends.
 */
package com.ixlanor.memorial.activity.venues;

import android.view.View;

class VenuesPauseClickListener implements View.OnClickListener {

	final VenuesActivity	activity;

	VenuesPauseClickListener(VenuesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each of the values 0 to 3 and -1 runs the same toggle; any other currentPart value
		// leaves playback untouched, though the completion listener below is still set.
		switch (activity.currentPart) {
		case 0: {
			if (activity.mediaPlayer.isPlaying()) {
				activity.mediaPlayer.pause(); // 暂停
				activity.playAnimation.stop();
			} else {
				activity.mediaPlayer.start(); // 开始播放
				activity.playAnimation.start();
			}
			break;
		}
		case 1: {
			if (activity.mediaPlayer.isPlaying()) {
				activity.mediaPlayer.pause(); // 暂停
				activity.playAnimation.stop();
			} else {
				activity.mediaPlayer.start(); // 开始播放
				activity.playAnimation.start();
			}
			break;
		}
		case 2: {
			if (activity.mediaPlayer.isPlaying()) {
				activity.mediaPlayer.pause(); // 暂停
				activity.playAnimation.stop();
			} else {
				activity.mediaPlayer.start(); // 开始播放
				activity.playAnimation.start();
			}
			break;
		}
		case 3: {
			if (activity.mediaPlayer.isPlaying()) {
				activity.mediaPlayer.pause(); // 暂停
				activity.playAnimation.stop();
			} else {
				activity.mediaPlayer.start(); // 开始播放
				activity.playAnimation.start();
			}
			break;
		}
		case -1: {
			if (activity.mediaPlayer.isPlaying()) {
				activity.mediaPlayer.pause(); // 暂停
				activity.playAnimation.stop();
			} else {
				activity.mediaPlayer.start(); // 开始播放
				activity.playAnimation.start();
			}
			break;
		}
		}
		// Set after every click, this replaces any completion listener installed by
		// VenuesPlayClickListener on the same player.
		activity.mediaPlayer.setOnCompletionListener(new VenuesPauseCompletionListener(this));
	}

}
