/*
 * Closes the notice list when the title bar's left button is tapped, ending this activity and
 * returning to the one beneath it.
 */
package com.ixlanor.memorial.activity.notice;

import android.view.View;

import com.ixlanor.memorial.views.OnViewTapListener;

class NoticeListBackListener implements OnViewTapListener {
	
	final NoticeListActivity activity;

	NoticeListBackListener(
			NoticeListActivity activity) {
	
		this.activity = activity;
	}


	@Override
	public void onViewTap(View v) {
			activity.finish();
		
	}
}
