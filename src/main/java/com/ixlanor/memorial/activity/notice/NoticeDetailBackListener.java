/*
 * Closes the notice detail screen when the title bar's left button is tapped, which returns to the
 * activity beneath it on the back stack.
 */
package com.ixlanor.memorial.activity.notice;

import android.view.View;

import com.ixlanor.memorial.views.OnViewTapListener;

class NoticeDetailBackListener implements OnViewTapListener {
	
	final NoticeDetailActivity activity;

	NoticeDetailBackListener(
			NoticeDetailActivity activity) {
	
		this.activity = activity;
	}


	@Override
	public void onViewTap(View v) {
			activity.finish();
		
	}
}
