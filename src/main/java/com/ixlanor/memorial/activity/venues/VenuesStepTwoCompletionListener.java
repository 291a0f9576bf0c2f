/*
 * Stops the play animation when the second narration clip ends; VenuesPlayClickListener installs
 * it when moving from part 0 to 1.
 */
package com.ixlanor.memorial.activity.venues;

import android.media.MediaPlayer;

class VenuesStepTwoCompletionListener implements MediaPlayer.OnCompletionListener {

	final VenuesPlayClickListener	parent;

	VenuesStepTwoCompletionListener(VenuesPlayClickListener venuesPlayClickListener) {
		super();
		this.parent = venuesPlayClickListener;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		parent.activity.playAnimation.stop();
	}

}
