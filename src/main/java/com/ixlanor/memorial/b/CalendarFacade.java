/*
 * Turns one month of calendar entries from CalendarClient into a map keyed by the day each entry's
 * time string names, so a day can be looked up directly. The map is always returned, and is empty
 * when the client gives null or no entries.
 */
package com.ixlanor.memorial.b;

import com.ixlanor.memorial.c.CalendarClient;
import com.ixlanor.memorial.model.Calendar2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详细描述：按月获取日历
 */
public class CalendarFacade {


    /**
     * 功能描述：按月获取日历
     */
    public static Map<Date, Calendar2> mapCalendarsByDate(int year, int month) {
        List<Calendar2> calendarList = CalendarClient.fetchCalendars(year, month);
        Map<Date, Calendar2> calendarMap = new HashMap<Date, Calendar2>();
        try {
            if (calendarList != null && calendarList.size() > 0) {
                // Parsing reads only the leading year-month-day pattern, so any trailing time text
                // is ignored. Each Date falls at the start of that day in the default time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                for (Calendar2 calendar2 : calendarList) {
                    Date date = formatter.parse(calendar2.getTime());
                    // Two entries for the same day keep only the later one, since put overwrites.
                    calendarMap.put(date, calendar2);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendarMap;
    }
}
