/*
 * Starts the transition out of the intro video: it shows excessView, runs a transparent-to-white
 * animation on it and hands the end of that animation to TransitionEndListener.
 */
package com.ixlanor.memorial.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixlanor.memorial.R;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final HomeActivity activity;

	VideoCompletionListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.excessView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(activity,
				R.anim.transparent_to_white);
		activity.excessView.startAnimation(anim);
		anim.setAnimationListener(new TransitionEndListener(this));
	}

}
