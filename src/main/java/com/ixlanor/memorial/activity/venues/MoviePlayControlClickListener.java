/*
 * Routes a click on a playback control to the activity's handleControlClick, ignoring which view
 * was clicked.
 */
package com.ixlanor.memorial.activity.venues;

import android.view.View;

// 控制按钮事件处理类
class MoviePlayControlClickListener implements View.OnClickListener {

	final MoviePlayActivity playActivity;

	MoviePlayControlClickListener(MoviePlayActivity playActivity) {
		super();
		this.playActivity = playActivity;
	}

	@Override
	public void onClick(View v) {
		playActivity.handleControlClick();
	}

}
