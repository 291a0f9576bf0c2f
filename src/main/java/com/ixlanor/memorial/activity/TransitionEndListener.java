/*
 * Finishes the intro once the white fade ends: it clears the application ready flag and showIntro,
 * so HomeActivity's next onResume posts the home rebuild, then opens GuideActivity.
 */
package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.ixlanor.memorial.common.MyApplication;

class TransitionEndListener implements Animation.AnimationListener{

	final VideoCompletionListener listener;
	
	TransitionEndListener(VideoCompletionListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		MyApplication.setReady(false);
		listener.activity.showIntro = false;
		listener.activity.intent = new Intent(listener.activity,
				GuideActivity.class);
		listener.activity.openActivity(listener.activity.intent);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
}
