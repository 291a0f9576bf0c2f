/*
 * Hides the given view when its animation ends; initHome uses this to drop the AnimationView after
 * its white-to-transparent fade, so it no longer covers the home layout.
 */
package com.ixlanor.memorial.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 
 *
 *隐藏动画组件
 */
class ViewHideListener implements Animation.AnimationListener {
	
	final HomeActivity homeActivity;
	
	final View view;

	ViewHideListener(HomeActivity homeActivity, View view) {
		this.homeActivity = homeActivity;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
}
