/*
 * Requests one month of calendar entries from the server and converts the JSON reply into
 * Calendar2 objects that hold a status, a time string and a remark. fetchCalendars builds the URL,
 * makes the request only when MyApplication.checkNetwork passes, checks ErrCount, and hands each
 * element of the Calendars array to parseCalendar.
 */
package com.ixlanor.memorial.c;

import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.common.HttpPoster;
import com.ixlanor.memorial.common.JsonUtils;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.model.Calendar2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：获取日历
 */
public class CalendarClient {
	
	/**
	 * Returns null only for null input. There is no ID check, so every object in the array becomes
	 * an entry.
	 */
	private static Calendar2 parseCalendar(JSONObject json) {
		Calendar2 calendar = null;
		if (json != null) {
			calendar = new Calendar2();

			calendar.setStatus(JsonUtils.optInt(json, "Calendar_Status")); //日历状态
			calendar.setTime(JsonUtils.optString(json, "Calendar_Time"));
			calendar.setRemark(JsonUtils.optString(json, "Calendar_Remark")); //备注
		}
		
		return calendar;
	}
	
	/**
	 * 功能描述：按月获取日历
	 */
	public static List<Calendar2> fetchCalendars(int year, int month) {
		List<Calendar2> calendarList = null;
		JSONObject retJson = null;
		String retJsonStr="";
		// The URL comes from ApiUrls.getMonthlySystemInfoUrl, with year and month passed through
		// as given.
		String path = ApiUrls.getMonthlySystemInfoUrl(year, month);
		if (MyApplication.checkNetwork()) {
			try {
				retJsonStr=HttpPoster.request(path);
				retJson = new JSONObject(retJsonStr);
				if (retJson != null) {
					int errCount = JsonUtils.optInt(retJson, "ErrCount");
					String errMsg = JsonUtils.optString(retJson, "ErrMsg");
					if (errCount == 0) {
						JSONArray calendarsArr = JsonUtils.optJSONArray(retJson, "Calendars");
						// The list is created only for a non-empty Calendars array. No network, a
						// nonzero ErrCount, a JSON failure or an empty array all return null,
						// which CalendarFacade turns into an empty map.
						if (calendarsArr != null && calendarsArr.length() > 0) {
							calendarList = new ArrayList<Calendar2>();
							for (int i = 0; i < calendarsArr.length(); i++) {
								try {
									JSONObject calendarJson = calendarsArr.getJSONObject(i);
									Calendar2 calendar = parseCalendar(calendarJson);
									if (calendar != null) {
										calendarList.add(calendar);
									}
								} catch (JSONException e) {
									// An element that is not a JSON object is skipped and the loop
									// goes on.
									e.printStackTrace();
								}
							}
						}
					} else {
						MyApplication.showMessage(errMsg);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return calendarList;
	}
}
