/*
 * Turns a click on a calendar cell into a (row, column) position. It finds the cell among its
 * row's children and that row among the table's children. It then reports the position and the
 * matching calendarView.cellDates entry to calendarView.dayListener, if one is set.
 */
package com.ixlanor.memorial.views;

import android.view.View;
import android.view.ViewGroup;

class CalendarCellClickListener implements View.OnClickListener {
    final mCalendarView calendarView;

    CalendarCellClickListener(mCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        // If the view is not found among its siblings, row or column stays 0, so the report falls
        // back to index 0.
        int row = 0;
        ViewGroup tableRow = (ViewGroup) v.getParent();
        int column = 0;

        // Get the column of this cell within its row.
        for (int i = 0; i < tableRow.getChildCount(); i++) {
            if (v.equals(tableRow.getChildAt(i))) {
                column = i;
                break;
            }
        }

        // Get the row that contains this cell.
        ViewGroup table = (ViewGroup) tableRow.getParent();
        for (int i = 0; i < table.getChildCount(); i++) {
            if (tableRow.equals(table.getChildAt(i))) {
                row = i;
                break;
            }
        }

        // cellDates must have an entry at [row][column] for every cell in the table, or this
        // lookup throws.
        if (calendarView.dayListener != null)
            calendarView.dayListener.onCellClick(row, column,
                    calendarView.cellDates[row][column]);
    }
}
