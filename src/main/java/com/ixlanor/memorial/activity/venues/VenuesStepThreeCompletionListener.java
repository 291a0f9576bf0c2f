/*
 * Stops the play animation when the third narration clip ends; VenuesPlayClickListener installs it
 * when moving from part 1 to 2.
 */
package com.ixlanor.memorial.activity.venues;

import android.media.MediaPlayer;

class VenuesStepThreeCompletionListener implements MediaPlayer.OnCompletionListener {

	final VenuesPlayClickListener	parent;

	VenuesStepThreeCompletionListener(VenuesPlayClickListener venuesPlayClickListener) {
		super();
		this.parent = venuesPlayClickListener;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		parent.activity.playAnimation.stop();
	}

}
