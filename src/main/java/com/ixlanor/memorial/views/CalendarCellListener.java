package com.ixlanor.memorial.views;

/**
 * Receiver for calendar cell clicks, given the cell's position and date.
 */
public interface CalendarCellListener {
    /**
     * Called when a calendar cell is clicked.
     *
     * @param row    The row containing the calendar cell.
     * @param column The column containing the calendar cell.
     * @param date   The date of the calendar cell.
     */
    public void onCellClick(int row, int column, String date);
}
