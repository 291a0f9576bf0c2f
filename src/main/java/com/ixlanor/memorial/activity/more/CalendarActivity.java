/*
 * Shows a month calendar screen. onCreate reads the screen size first, because initViews sizes the
 * calendar view from it; initCalendar then fills the header labels and wires the listeners. The
 * year label starts from the calendar's own year, and the month and day labels start from today. A
 * non-null selectedDate in year-month-day form overrides the year and month. Later month changes
 * come back through CalendarDateListener, while the previous and next panels and the title's back
 * button are handled by small listener classes.
 */
package com.ixlanor.memorial.activity.more;

import android.os.Bundle;
import android.text.format.Time;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.DensityUtil;
import com.ixlanor.memorial.views.TitleView;
import com.ixlanor.memorial.views.mCalendarView;

public class CalendarActivity extends BaseActivity {
	private mCalendarView calendarView;
	private TitleView titleView;
	private String selectedDate = null;
	private int screenWidth;
	private int screenHeight;

	private void initViews() {
		calendarView = (mCalendarView) findViewById(R.id.calendar);
		// The calendar takes 84% of the screen width and 49% of its height, truncated to whole
		// pixels, so a 1080 by 1920 screen gives 907 by 940.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (screenWidth * 0.84), (int) (screenHeight * 0.49));
		calendarView.setLayoutParams(params);
		
		titleView = (TitleView) findViewById(R.id.title_calendar);
		titleView.setTitle(R.string.txt_calendar_title);
		titleView.setLeftButton(new CalendarBackListener(this));
	}

	private void initCalendar() {
		// 日历面板
		TextView yearView = (TextView) findViewById(R.id.tv_calendar_year);
		TextView monthView = (TextView) findViewById(R.id.tv_calendar_month);
		TextView dayView = (TextView) findViewById(R.id.tv_calendar_day);

		final mCalendarView calendar = (mCalendarView) findViewById(R.id.calendar);
		Time time = new Time();
		time.setToNow();

		// 指定当前年月
		yearView.setText("" + calendar.getCalendarYear());
		monthView.setText(calendar.getMonthName(time.month));
		dayView.setText("" + time.monthDay);

		// 如果传递指定的日期数据则修改当前的年月
		if (selectedDate != null) {
			// The year is the text before the first dash and the month is the text between the
			// first and last dash; a string with no dash makes indexOf return -1 and substring
			// throw.
			int year = Integer.parseInt(selectedDate.substring(0, selectedDate.indexOf("-")));
			String month = selectedDate.substring(selectedDate.indexOf("-") + 1, selectedDate.lastIndexOf("-"));
			yearView.setText("" + year);
			// getMonthName takes a zero-based index, as time.month above is, while the parsed
			// month is one-based, so month 3 maps to index 2; setYearMonth receives the one-based
			// value.
			monthView.setText(calendar.getMonthName(Integer.parseInt(month) - 1));
			calendar.setYearMonth(year, Integer.parseInt(month));
		}

		// 日期变更处理
		calendar.setOnCalendarDateChangedListener(
				new CalendarDateListener(this, yearView, monthView, calendar));

		// 上一月与下一月
		final LinearLayout ibtnLast = (LinearLayout) findViewById(R.id.ivb_calendar_last);
		final LinearLayout ibtnNext = (LinearLayout) findViewById(R.id.ivb_calendar_next);

		ibtnLast.setOnClickListener(new CalendarPrevClickListener(this, calendar));
		ibtnNext.setOnClickListener(new CalendarNextClickListener(this, calendar));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);

		screenWidth = DensityUtil.getScreenWidth(this);
		screenHeight = DensityUtil.getScreenHeight(this);
		initViews();
		initCalendar();
	}
}
