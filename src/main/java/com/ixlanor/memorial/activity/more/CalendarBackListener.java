/*
 * Closes the calendar screen when the title bar's left button is tapped, by finishing the activity
 * passed in at construction.
 */
package com.ixlanor.memorial.activity.more;

import android.view.View;

import com.ixlanor.memorial.views.OnViewTapListener;

class CalendarBackListener implements OnViewTapListener {
	final CalendarActivity activity;
	
	CalendarBackListener(CalendarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onViewTap(View view) {
		activity.finish();
	}
}
