/*
 * Click handler for the full-screen image viewer; any click on its view calls the activity's
 * closeActivity.
 */
package com.ixlanor.memorial.activity.prologue;

import android.view.View;
import android.view.View.OnClickListener;

class PicsDetailClickListener implements OnClickListener {

	final PicsDetailActivity activity;
	
	PicsDetailClickListener(PicsDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.closeActivity();
	}

}
