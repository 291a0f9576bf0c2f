/*
 * Stops the venues play animation when the narration clip finishes, reaching the activity through
 * the pause listener that created it.
 */
package com.ixlanor.memorial.activity.venues;

import android.media.MediaPlayer;

class VenuesPauseCompletionListener implements MediaPlayer.OnCompletionListener {

	final VenuesPauseClickListener	parent;

	VenuesPauseCompletionListener(VenuesPauseClickListener venuesPauseClickListener) {
		super();
		this.parent = venuesPauseClickListener;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		parent.activity.playAnimation.stop();
	}

}
