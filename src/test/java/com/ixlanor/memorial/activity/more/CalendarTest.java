/*
 * Checks the opening calendar: the header labels, the status drawn in each day cell, and paging by
 * buttons, by swipe and across a year end. Each grid check reads the screen through statuses. It
 * then compares the result against expected, which rebuilds the month from the closing rules with
 * java.util.Calendar. Both strings have one letter per day, day 1 first, so they line up directly.
 * Grid content can arrive after the labels, so those checks go through Phone.waitUntil.
 */
package com.ixlanor.memorial.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.memorial.Device;
import com.ixlanor.memorial.Phone;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.views.mCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/** The opening calendar by month. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the same setup.
        Device.setUp();
    }

    private static String label(CalendarActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The status shown under each day of the month on screen, day 1 first. */
    private static String statuses(mCalendarView calendar) {
        StringBuilder shown = new StringBuilder();
        // Child 1 of the current page holds the week rows, and each cell's child 1 is its status
        // text; cells outside the month are not visible and are skipped.
        ViewGroup body = (ViewGroup) ((ViewGroup) calendar.getCurrentView()).getChildAt(1);
        for (int row = 0; row < body.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) body.getChildAt(row);
            for (int column = 0; column < week.getChildCount(); column++) {
                ViewGroup cell = (ViewGroup) week.getChildAt(column);
                if (cell.getVisibility() == View.VISIBLE) {
                    String status = ((TextView) cell.getChildAt(1)).getText().toString();
                    int background = shadowOf(cell.getBackground()).getCreatedFromResId();
                    // A CLOSE cell must use the week background, and every other status must use
                    // the day background.
                    assertEquals(status.equals("CLOSE") ? R.drawable.calendar_week_bg : R.drawable.calendar_day_bg, background);
                    // Only the first letter is kept, C for CLOSE and O for open, so the string
                    // matches expected letter for letter.
                    shown.append(status.charAt(0));
                }
            }
        }
        return shown.toString();
    }

    /**
     * What the stand-in's calendar says for the month `offset` months from now, over the rule
     * that Mondays are closed: C for closed and O for open.
     */
    private static String expected(int offset) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, offset);
        // getActualMaximum gives the true length of the target month, so the loop covers 28 to 31
        // days.
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        StringBuilder expected = new StringBuilder();
        int mondays = 0;
        for (int day = 1; day <= days; day++) {
            month.set(Calendar.DAY_OF_MONTH, day);
            boolean monday = month.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
            mondays += monday ? 1 : 0;
            boolean closed = monday;
            // Extra closings fall on days 10 and 24 of this month, day 3 of next month and day 20
            // of last month.
            if (offset == 0 && (day == 10 || day == 24) || offset == 1 && day == 3 || offset == -1 && day == 20) {
                closed = true;
            }
            // Reopenings are checked after the extra closings and override them. The second Monday
            // of this month and the first Monday of next month are open. For example, in a month
            // starting on a Monday, day 8 is the second Monday and reads O.
            if (monday && (offset == 0 && mondays == 2 || offset == 1 && mondays == 1)) {
                closed = false;
            }
            expected.append(closed ? 'C' : 'O');
        }
        return expected.toString();
    }

    private static String monthName(int offset) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, offset);
        // Month names are taken in English whatever the default locale, matching the labels the
        // screen shows.
        return DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths()[month.get(Calendar.MONTH)];
    }

    @Test
    public void monthShowsEachDaysStatusAndPagesByButtonAndSwipe() throws Exception {
        CalendarActivity activity = Robolectric.setupActivity(CalendarActivity.class);
        mCalendarView calendar = activity.findViewById(R.id.calendar);
        Calendar today = Calendar.getInstance();
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), label(activity, R.id.tv_calendar_year));
        assertEquals(monthName(0), label(activity, R.id.tv_calendar_month));
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), label(activity, R.id.tv_calendar_day));
        // The grid can fill after the labels, so the check waits until the whole month matches.
        Phone.waitUntil(() -> statuses(calendar).equals(expected(0)));

        activity.findViewById(R.id.ivb_calendar_next).performClick();
        assertEquals(monthName(1), label(activity, R.id.tv_calendar_month));
        Phone.waitUntil(() -> statuses(calendar).equals(expected(1)));

        long now = SystemClock.uptimeMillis();
        // A rightward swipe of 160 px, from x 20 to 180 at 60% of the height and 20 ms per step,
        // goes back one month, from next month to the current one.
        float y = calendar.getHeight() * 0.6f;
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 180, y, 0));
        assertEquals(monthName(0), label(activity, R.id.tv_calendar_month));

        activity.findViewById(R.id.ivb_calendar_last).performClick();
        assertEquals(monthName(-1), label(activity, R.id.tv_calendar_month));
        Phone.waitUntil(() -> statuses(calendar).equals(expected(-1)));
    }

    @Test
    public void monthsWrapAtTheEndsOfTheYear() throws Exception {
        CalendarActivity activity = Robolectric.setupActivity(CalendarActivity.class);
        mCalendarView calendar = activity.findViewById(R.id.calendar);
        // setYearMonth counts months from 1, so 12 is December. Moving next must wrap to January
        // with the year one higher, and moving back must wrap to December again.
        calendar.setYearMonth(2026, 12);
        calendar.showNextMonth();
        assertEquals("2027", label(activity, R.id.tv_calendar_year));
        assertEquals("January", label(activity, R.id.tv_calendar_month));
        calendar.showPreviousMonth();
        assertEquals("2026", label(activity, R.id.tv_calendar_year));
        assertEquals("December", label(activity, R.id.tv_calendar_month));
    }
}
