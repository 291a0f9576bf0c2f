/*
 * Back-button handler for the prologue detail title bar; a tap finishes PrologueDetailActivity and
 * leaves the page.
 */
package com.ixlanor.memorial.activity.prologue;

import android.view.View;

import com.ixlanor.memorial.views.OnViewTapListener;

class PrologueDetailBackListener implements OnViewTapListener {
	final PrologueDetailActivity activity;
	
	PrologueDetailBackListener(PrologueDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onViewTap(View v) {
		this.activity.finish();
	}

}
