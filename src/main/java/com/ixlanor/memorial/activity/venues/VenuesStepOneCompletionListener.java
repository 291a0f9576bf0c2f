/*
 * Stops the play animation when the first narration clip ends; VenuesPlayClickListener installs it
 * when moving from part -1 to 0.
 */
package com.ixlanor.memorial.activity.venues;

import android.media.MediaPlayer;

class VenuesStepOneCompletionListener implements MediaPlayer.OnCompletionListener {

	final VenuesPlayClickListener	parent;

	VenuesStepOneCompletionListener(VenuesPlayClickListener venuesPlayClickListener) {
		super();
		this.parent = venuesPlayClickListener;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		parent.activity.playAnimation.stop();
	}

}
