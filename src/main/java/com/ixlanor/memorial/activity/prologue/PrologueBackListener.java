/*
 * Back-button handler for the prologue list title bar; a tap finishes PrologueActivity.
 */
package com.ixlanor.memorial.activity.prologue;

import android.view.View;

import com.ixlanor.memorial.views.OnViewTapListener;

class PrologueBackListener implements OnViewTapListener {
	final PrologueActivity activity;
	
	PrologueBackListener(PrologueActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onViewTap(View v) {
		this.activity.finish();
	}

}
