/*
 * Advances the calendar view passed in at construction by one month each time the next-month panel
 * in CalendarActivity is clicked.
 */
package com.ixlanor.memorial.activity.more;

import android.view.View;

import com.ixlanor.memorial.views.mCalendarView;

class CalendarNextClickListener implements View.OnClickListener {
	final CalendarActivity activity;
	final mCalendarView calendarView;
	
	CalendarNextClickListener(CalendarActivity activity, mCalendarView calendarView){
		this.activity = activity;
		this.calendarView = calendarView;
	}
	
	@Override
	public void onClick(View view) {
		calendarView.showNextMonth();
	}
}
