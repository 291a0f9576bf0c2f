/*
 * Back-button handler for the preface title bar; a tap simply finishes PrefaceActivity.
 */
package com.ixlanor.memorial.activity.prologue;

import android.view.View;

import com.ixlanor.memorial.views.OnViewTapListener;

class PrefaceBackListener implements OnViewTapListener {
	final PrefaceActivity activity;
	
	PrefaceBackListener(PrefaceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onViewTap(View v) {
		this.activity.finish();
	}

}
