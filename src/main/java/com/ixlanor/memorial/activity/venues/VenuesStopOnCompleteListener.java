/*
 * Stops the venues play animation when a media clip finishes, holding the activity directly rather
 * than through a click listener.
 */
package com.ixlanor.memorial.activity.venues;

import android.media.MediaPlayer;

class VenuesStopOnCompleteListener implements MediaPlayer.OnCompletionListener {

	final VenuesActivity	activity;

	VenuesStopOnCompleteListener(VenuesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		activity.playAnimation.stop();
	}

}
