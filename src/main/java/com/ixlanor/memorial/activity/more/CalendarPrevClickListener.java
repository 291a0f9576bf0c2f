/*
 * Moves the calendar view passed in at construction back by one month each time the previous-month
 * panel in CalendarActivity is clicked.
 */
package com.ixlanor.memorial.activity.more;

import android.view.View;

import com.ixlanor.memorial.views.mCalendarView;

class CalendarPrevClickListener implements View.OnClickListener {
	final CalendarActivity activity;
	final mCalendarView calendarView;
	
	CalendarPrevClickListener(CalendarActivity activity, mCalendarView calendarView){
		this.activity = activity;
		this.calendarView = calendarView;
	}
	
	@Override
	public void onClick(View view) {
		calendarView.showPreviousMonth();
	}
}
