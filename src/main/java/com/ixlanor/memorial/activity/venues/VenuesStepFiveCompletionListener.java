/*
 * Stops the play animation when the fifth narration clip ends; VenuesPlayClickListener installs it
 * when moving from part 3 to -1.
 */
package com.ixlanor.memorial.activity.venues;

import android.media.MediaPlayer;

class VenuesStepFiveCompletionListener implements MediaPlayer.OnCompletionListener {

	final VenuesPlayClickListener	parent;

	VenuesStepFiveCompletionListener(VenuesPlayClickListener venuesPlayClickListener) {
		super();
		this.parent = venuesPlayClickListener;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		parent.activity.playAnimation.stop();
	}

}
