/*
 * Consumes every touch on the guide's ViewPager, so users cannot swipe; pages advance only from
 * code.
 */
package com.ixlanor.memorial.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * onTouch响应：使得左右滑动不受用户作用
 * 
 *
 */
class GuideTouchListener implements View.OnTouchListener{
	
	final GuideActivity activity;
	
	GuideTouchListener(GuideActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
}
