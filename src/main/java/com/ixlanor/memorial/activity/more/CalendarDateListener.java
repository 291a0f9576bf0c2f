/*
 * Keeps the calendar header in step with the calendar view: each reported year and one-based month
 * replaces the year label's number and the month label's name. It holds the labels and calendar
 * given by CalendarActivity.initCalendar.
 */
package com.ixlanor.memorial.activity.more;

import android.widget.TextView;

import com.ixlanor.memorial.views.SizeListener;
import com.ixlanor.memorial.views.mCalendarView;

class CalendarDateListener implements SizeListener {
	final CalendarActivity activity;
	final TextView yearView;
	final TextView monthView;
	final mCalendarView calendarView;
	
	CalendarDateListener(CalendarActivity activity, TextView yearView,TextView monthView, mCalendarView calendarView){
		this.activity = activity;
		this.yearView = yearView;
		this.monthView = monthView;
		this.calendarView = calendarView;
	}
	
	@Override
	public void onSizeChanged(int year, int month) {
		yearView.setText("" + year);
		monthView.setText(calendarView.getMonthName(month - 1)); //month - 1:get month number for full month name
	}
}
