/*
 * Loads one month's entries off the UI thread and hands them to the calendar view. Before
 * starting, it redraws the days and shows a loading dialog. The background step stores
 * CalendarFacade's by-date map in calendarView.dayEntries, and the result goes to
 * setCalendarMargin before the dialog is dismissed.
 */
package com.ixlanor.memorial.views;

import android.content.Context;
import android.os.AsyncTask;

import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.b.CalendarFacade;

import java.util.Map;

class CalendarMarginTask extends AsyncTask<Void, Void, Map> {
    final mCalendarView calendarView;
    int year;
    int month;
    private Context context;
    private LoadingDialog loadingDialog;

    public CalendarMarginTask(mCalendarView calendarView, int year, int month, Context context) {
        this.calendarView = calendarView;
        this.year = year;
        this.month = month;
        this.context = context;
        loadingDialog = LoadingDialog.showWithTask(this, this.context);
    }

    @Override
    protected void onPreExecute() {
        calendarView.fillDays();
        loadingDialog.show();
    }

    @Override
    protected Map doInBackground(Void... voids) {
        calendarView.dayEntries = CalendarFacade.mapCalendarsByDate(year, month);
        // The field is written even when the task is cancelled; a cancelled task then skips
        // onPostExecute, as AsyncTask does.
        return (isCancelled()) ? null : calendarView.dayEntries;
    }

    @Override
    protected void onPostExecute(Map map) {
        calendarView.setCalendarMargin(map);
        loadingDialog.dismiss();
    }
}
