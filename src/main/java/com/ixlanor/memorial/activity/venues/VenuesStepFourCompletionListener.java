/*
 * Stops the play animation when the fourth narration clip ends; VenuesPlayClickListener installs
 * it when moving from part 2 to 3.
 */
package com.ixlanor.memorial.activity.venues;

import android.media.MediaPlayer;

class VenuesStepFourCompletionListener implements MediaPlayer.OnCompletionListener {

	final VenuesPlayClickListener	parent;

	VenuesStepFourCompletionListener(VenuesPlayClickListener venuesPlayClickListener) {
		super();
		this.parent = venuesPlayClickListener;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		parent.activity.playAnimation.stop();
	}

}
