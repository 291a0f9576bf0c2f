/*
 * Shows one month as a 6-by-7 grid of day cells inside a two-page ViewFlipper, with a weekday
 * header above the grid, and moves to the next or previous month on a horizontal fling. init
 * builds identical grids on both pages. Each month change flips currentPage to the other page,
 * recomputes firstDayOfMonth and starts a CalendarMarginTask for the new year and 1-based month.
 * fillDays writes day numbers, today's colour, dayMarks backgrounds and open/closed labels into
 * the cells of currentPage. setCalendarMargin then relabels cells from a Date-keyed map. All grid
 * access goes through getCell, so these methods act on whichever page currentPage names.
 */
package com.ixlanor.memorial.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.model.Calendar2;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The view is its own gesture listener; only onFling acts, and the other callbacks do nothing or
 * return false.
 */
public class mCalendarView extends ViewFlipper implements
		GestureDetector.OnGestureListener {

	private GestureDetector gestureDetector;
	/**
	 * These are the two pages the flipper alternates between; currentPage is always one of them
	 * and is the page getCell reads.
	 */
	private LinearLayout pageBack, pageFront, currentPage;
	/**
	 * Local midnight on day 1 of the displayed month, built with a 1900-based year; every fill
	 * pass takes the weekday offset, month length and each cell's Date from it.
	 */
	private Date firstDayOfMonth;
	/**
	 * These are static, so all instances share them and each init reloads both from assets.
	 */
	private static Typeface dayTypeface, weekTypeface;
	/**
	 * statusText keeps the last label styleStatusCell wrote between calls; language is read once
	 * at construction and used only by setCalendarMargin.
	 */
	private String statusText = "",language;
	/**
	 * Six rows of seven cover any month: a start offset of at most 6 plus 31 days needs 37 of the
	 * 42 cells. currentMonth is 0-based and currentYear is the full year.
	 */
	private int rowCount = 6, columnCount = 7,currentMonth,currentYear;
	private float headerMargin;
	/**
	 * Holds the formatted date of each filled cell as [row][column]; one array serves both pages
	 * and supplies the keys for dayMarks lookups.
	 */
	String[][] cellDates = new String[rowCount][columnCount];
	private Animation slideInLeft, slideOutLeft, slideInRight, slideOutRight;
	CalendarCellListener dayListener;
	private SizeListener dateChangedListener;
	private String[] weekNames = { "SUN", "MON", "TUE", "WED", "THU", "FRI",
			"SAT" };
	private Date today = new Date();
	/**
	 * Maps a formatted date string to an Integer drawable resource id that becomes that day's
	 * number background.
	 */
	private Map dayMarks = new HashMap();
	
	Map dayEntries=new HashMap();

	public static final int headerColor = Color.parseColor("#ff5cc2b4");
	public static final int lightTextColor = Color.parseColor("#ffffffff");
	public static final int darkTextColor = Color.parseColor("#ff16907f");
	public static final int closedColor = Color.parseColor("#ff6ae0d0");
	public static final int backgroundColor = Color.parseColor("#ff5cc2b4");
	public static final int todayColor = Color.parseColor("#EE4000");

	public mCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Language is captured only here, so setCalendarMargin keeps using this value for the life
		// of the view.
		language=MyApplication.getLanguage();
		init();

	}

	public mCalendarView(Context context) {
		super(context);
		language=MyApplication.getLanguage();
		init();

	}

	/**
	 * Builds a yyyy-MM-dd key from Date fields: getYear counts years since 1900 and getMonth is
	 * 0-based, hence the +1900 and +1.
	 */
	private String formatDate(java.util.Date date) {

		String year = padNumber(1900 + date.getYear(), 4);
		String month = padNumber(date.getMonth() + 1, 2);
		String day = padNumber(date.getDate(), 2);

		return year + "-" + month + "-" + day;

	}

	// Left-pads a number with zeros to the given width (2 or 4)
	private static String padNumber(int number, int width) {
		// Worked example: padNumber(7, 2) gives "07" and padNumber(42, 4) gives "0042". Numbers
		// already at full width, and any width other than 2 or 4, come back unchanged.
		if (width == 2) {
			if (number < 10) {
				return "0" + number;
			}
		} else if (width == 4) {
			if (number < 10) {
				return "000" + number;
			}
			if (number < 100 && number > 10) {
				return "00" + number;
			}
			if (number < 1000 && number > 100) {
				return "0" + number;
			}
		}
		return "" + number;
	}

	/**
	 * Adds a weekday header strip to parent first and then a body of rowCount rows, each holding
	 * columnCount RelativeLayout cells. getCell depends on that order because it treats child 1 as
	 * the body. Heights are split by weight, 0.5 for the header against 7 for the body.
	 */
	private void buildGrid(LinearLayout parent) {
		LinearLayout.LayoutParams params;
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
				0);
		
		headerMargin = getResources().getDimension(R.dimen.historyscore_tb);
		params.weight = 0.5f;
		params.setMargins(0, (int) headerMargin, 0, (int) (headerMargin * 0.8));

		LinearLayout header = new LinearLayout(getContext());
		header.setBackgroundColor(headerColor);
		header.setOrientation(LinearLayout.HORIZONTAL);
		header.setLayoutParams(params);
		parent.addView(header);

		LinearLayout.LayoutParams lparams;
		// Labels come from weekNames, so column 0 is Sunday, which matches Date.getDay, where
		// Sunday is 0.
		for (int i = 0; i < columnCount; i++) {

			TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setText(weekNames[i]);
			tv.setTextColor(lightTextColor);
			lparams = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			tv.setLayoutParams(lparams);
			header.addView(tv);
		}

		LinearLayout body = new LinearLayout(getContext());
		body.setPadding(5, 5, 5, 10);
		body.setOrientation(LinearLayout.VERTICAL);
		lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
		lparams.weight = 7.0f;
		body.setLayoutParams(lparams);
		parent.addView(body);

		for (int j = 0; j < rowCount; j++) {
			LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 0);
			rparams.weight = 1.0f;
			LinearLayout column = new LinearLayout(getContext());
			column.setOrientation(LinearLayout.HORIZONTAL);
			column.setLayoutParams(rparams);
			body.addView(column);

			for (int i = 0; i < columnCount; i++) {
				RelativeLayout cellLayout = new RelativeLayout(getContext());
				cellLayout
						.setLayoutParams(new LinearLayout.LayoutParams(
								0,
								LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
				cellLayout.setBackgroundResource(R.drawable.calendar_day_bg);

				column.addView(cellLayout);
				cellLayout.setOnClickListener(new CalendarCellClickListener(this));
			}
		}
	}

	/**
	 * Makes sure the cell's second child is a bottom-aligned status TextView, creating it on first
	 * use, then sets its label and the cell background. ver 1 gives the closed label, closedColor
	 * and the week background; any other value gives the open label and the day background. Child
	 * 0 must already be the day number, so the new view lands at index 1.
	 */
	private void styleStatusCell(RelativeLayout cellLayout,int ver) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView statusView;
		if (cellLayout.getChildCount() > 1) {
			statusView = (TextView) cellLayout.getChildAt(1);
		} else {
			statusView = new TextView(getContext());
			cellLayout.addView(statusView);
		}
		statusView.setLayoutParams(lp);
		statusView.setGravity(Gravity.CENTER_HORIZONTAL);
		statusView.getPaint().setFakeBoldText(true);
		statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		statusView.setTypeface(weekTypeface);
		statusView.setTextColor(darkTextColor);
		// Language is read fresh on every call; for a value other than CN or EN, the text left in
		// statusText by the previous call is reused.
		if(MyApplication.getLanguage().equals("CN")){
			statusText = "开放日";
		
		}else if(MyApplication.getLanguage().equals("EN")){
			statusText = "OPEN";
		}
		
		if (ver==1) {
			if(MyApplication.getLanguage().equals("CN")){
				statusText = "休息日";
			
			}else if(MyApplication.getLanguage().equals("EN")){
				statusText = "CLOSE";
			}
			statusView.setTextColor(closedColor);
			cellLayout.setBackgroundResource(R.drawable.calendar_week_bg);
		} else {
			cellLayout.setBackgroundResource(R.drawable.calendar_day_bg);
		}
		statusView.setText(statusText);
	}

	
	/**
	 * Expects a 1900-based year, as Date.getYear returns, and a 0-based month, so month 3 (April)
	 * gives 30. clear() drops the current day so that setting the month cannot roll over, for
	 * example from the 31st into a 30-day month.
	 */
	private int getMaxDaysInMonth(int year,int month) {
		Calendar calendar =Calendar.getInstance();
		calendar.clear();
		calendar.set(Calendar.YEAR, year+1900);
		calendar.set(Calendar.MONTH, month);

		int maxDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		return maxDaysInMonth;

	}

	/**
	 * Row and column are 0-based; child 0 of the page is the header, so the body is child 1.
	 */
	private RelativeLayout getCell(int row, int col) {
		LinearLayout body = (LinearLayout) currentPage.getChildAt(1);
		LinearLayout rowLayout = (LinearLayout) body.getChildAt(row);
		return (RelativeLayout) rowLayout.getChildAt(col);
	}

	/**
	 * Loads fonts and 400 ms slide animations, builds both pages, starts on pageFront and starts
	 * the task for today's month. pageFront is added first, so it is the flipper's first child
	 * shown.
	 */
	private void init() {
		this.setBackgroundColor(backgroundColor);
		dayTypeface = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/hwxwFont.ttf");
		weekTypeface = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/fzktFont.ttf");
		gestureDetector = new GestureDetector(this);
		slideInLeft = AnimationUtils.loadAnimation(getContext(),
				R.anim.push_left_in);
		slideOutLeft = AnimationUtils.loadAnimation(getContext(),
				R.anim.push_left_out);
		slideInRight = AnimationUtils.loadAnimation(getContext(),
				R.anim.push_right_in);
		slideOutRight = AnimationUtils.loadAnimation(getContext(),
				R.anim.push_right_out);
		slideInLeft.setDuration(400);
		slideOutLeft.setDuration(400);
		slideInRight.setDuration(400);
		slideOutRight.setDuration(400);
		pageFront = new LinearLayout(getContext());
		pageFront.setOrientation(LinearLayout.VERTICAL);
		pageFront.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		pageBack = new LinearLayout(getContext());
		pageBack.setOrientation(LinearLayout.VERTICAL);
		pageBack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		currentPage = pageFront;
		this.addView(pageFront);
		this.addView(pageBack);
		buildGrid(pageFront);
		buildGrid(pageBack);

		currentYear = today.getYear() + 1900;
		currentMonth = today.getMonth();
		firstDayOfMonth = new Date(currentYear - 1900, currentMonth, 1);
		CalendarMarginTask task = new CalendarMarginTask(this, currentYear,
				currentMonth + 1, getContext());
		task.execute();
	}

	/**
	 * Walks the cells of currentPage row by row. It numbers days from 1 after the leading offset
	 * cells and hides cells past the month's end. For each real day it sets the text, the colour
	 * (todayColor for today, darkTextColor otherwise, white over a dayMarks background) and a
	 * label: closed on Mondays, open on every other day.
	 */
	final void fillDays() {
		int offset = this.firstDayOfMonth.getDay();
		int maxDays = getMaxDaysInMonth(firstDayOfMonth.getYear(),firstDayOfMonth.getMonth());
		int day = 1;
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {
				// With the 1st on a Wednesday, getDay is 3: cells 0 to 2 of row 0 are hidden and j
				// becomes 2, so the loop resumes at column 3. A Sunday start has offset 0 and
				// skips this.
				if (i == 0 && j == 0 && offset != 0) {
					for (int w = 0; w < offset; w++) {
						getCell(0, w).setVisibility(View.INVISIBLE);
					}
					j = offset - 1;
					continue;
				}
				RelativeLayout dayCell = getCell(i, j);
				// VISIBLE is 0, INVISIBLE 4 and GONE 8, so this re-shows cells hidden for an
				// earlier month and leaves GONE cells alone.
				if (dayCell.getVisibility() < View.GONE) {
					dayCell.setVisibility(View.VISIBLE);
				}

				dayCell.setGravity(Gravity.CENTER);
				TextView dayNumber;
				// Child 0 is the day number; it is created once per cell and reused on later
				// fills, so styleStatusCell's view always sits at index 1.
				if (dayCell.getChildCount() > 0) {
					dayNumber = (TextView) dayCell.getChildAt(0);
				} else {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					dayNumber = new TextView(getContext());
					dayNumber.setLayoutParams(lp);
					dayNumber.setGravity(Gravity.CENTER);
					dayCell.addView(dayNumber);
				}

			
				
				// Cells beyond maxDays are hidden. day stops advancing here, so every remaining
				// cell also fails this test.
				if (day > maxDays) {
				    dayCell.setVisibility(View.INVISIBLE);
				} else {
					cellDates[i][j] = formatDate(new Date(
							firstDayOfMonth.getYear(),
							firstDayOfMonth.getMonth(), day));
					dayNumber.setText(Integer.toString(day));
					dayNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
					dayNumber.setTypeface(dayTypeface);
					// Today is matched on day, month and 1900-based year against the Date captured
					// when the view was created.
					if(today.getDate() == day && today.getMonth() == firstDayOfMonth.getMonth()
					&& today.getYear() == firstDayOfMonth.getYear()) {
					dayNumber.setText(Integer.toString(day));
					dayNumber.setTextColor(todayColor);
					dayNumber.setBackgroundColor(Color.TRANSPARENT);
					} else { 
					dayNumber.setTextColor(darkTextColor);
					dayNumber.setBackgroundColor(Color.TRANSPARENT);
					} 
					

					// A mark overrides the today colour with white text on the marked background.
					if (dayMarks.get(this.cellDates[i][j]) != null) {
						
						dayNumber.setTextColor(Color.WHITE);
						dayNumber.setBackgroundResource(((Integer)dayMarks.get(this.cellDates[i][j])).intValue());
					}
					
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(firstDayOfMonth);
					calendar.add(Calendar.DAY_OF_MONTH, day-1);
					
					// getDay 1 is Monday, which gets status 1 (closed); every other weekday gets
					// status 2 (open).
					if(calendar.getTime().getDay()!=1){
						styleStatusCell(dayCell,2);
					}else{
						styleStatusCell(dayCell,1);
					}	
					
					day += 1;
				}
			}
		}
	}

	/**
	 * Makes the same walk as fillDays, but when map is non-empty each day's status comes from the
	 * entry keyed by that cell's midnight Date. Days without an entry fall back to Monday-closed.
	 * Here a marked day uses todayColor instead of white, and closed days also colour the number
	 * closedColor.
	 */
	private void setCalendarDate(Map map) {
		int offset = firstDayOfMonth.getDay();
		int maxDays = getMaxDaysInMonth(firstDayOfMonth.getYear(),firstDayOfMonth.getMonth());
		int day = 1;
		for (int i = 0; i < this.rowCount; i++) {
			for (int j = 0; j < this.columnCount; j++) {
				if (i == 0 && j == 0 && offset != 0) {
					for (int w = 0; w < offset; w++) {
						getCell(0, w).setVisibility(View.INVISIBLE);
					}
					j = offset - 1;
					continue;
				}
				RelativeLayout dayCell = getCell(i, j);
				if (dayCell.getVisibility() < View.GONE) {
					dayCell.setVisibility(View.VISIBLE);
				}

				dayCell.setGravity(Gravity.CENTER);
				TextView dayNumber;
				if (dayCell.getChildCount() > 0) {
					dayNumber = (TextView) dayCell.getChildAt(0);
				} else {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					dayNumber = new TextView(getContext());
					dayNumber.setLayoutParams(lp);
					dayNumber.setGravity(Gravity.CENTER);
					dayCell.addView(dayNumber);
				}

				if (day > maxDays) {
				    dayCell.setVisibility(View.INVISIBLE);
				} else {
					this.cellDates[i][j] = formatDate(new Date(
							firstDayOfMonth.getYear(),
							firstDayOfMonth.getMonth(), day));
					dayNumber.setText(Integer.toString(day));
					dayNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
					dayNumber.setTypeface(dayTypeface);
					if(today.getDate() == day && today.getMonth() == firstDayOfMonth.getMonth()
					&& today.getYear() == firstDayOfMonth.getYear()) {
					dayNumber.setText(Integer.toString(day));
					dayNumber.setTextColor(todayColor);
					dayNumber.setBackgroundColor(Color.TRANSPARENT);
					} else { 
					dayNumber.setTextColor(darkTextColor);
					dayNumber.setBackgroundColor(Color.TRANSPARENT);
					} 

					if (dayMarks.get(this.cellDates[i][j]) != null) {
						
						dayNumber.setTextColor(todayColor);
						dayNumber.setBackgroundResource(((Integer)dayMarks.get(this.cellDates[i][j])).intValue());
					}
					
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(firstDayOfMonth);
					calendar.add(Calendar.DAY_OF_MONTH, day-1);
					
					if(map!=null&&map.size()>0){
					
						// The lookup needs a key equal to this Date to the millisecond, that is
						// local midnight, because Calendar.add keeps the time of day from
						// firstDayOfMonth.
						Calendar2 entry= (Calendar2)map.get(calendar.getTime());
						if(entry!=null){
							int status =entry.getStatus();
							styleStatusCell(dayCell,status);
							
							if(status==1){
								dayNumber.setTextColor(closedColor);
							}
							Log.e("calendar",entry.getTime()+"______"+entry.getStatus());
							
						}else{
							
							if(calendar.getTime().getDay()!=1){
								styleStatusCell(dayCell,2);
							}else{
								styleStatusCell(dayCell,1);
								dayNumber.setTextColor(closedColor);
							}
							
							
						}
						
						
					}else{
						if(firstDayOfMonth.getDay()!=1){
							styleStatusCell(dayCell,2);
						}else{
							styleStatusCell(dayCell,1);
							dayNumber.setTextColor(closedColor);
						}
						
					}
						
					day += 1;
				}
			}
		}
	}

	/**
	 * Corrects the weekday default on visible cells of currentPage from map: a non-Monday with
	 * status 1 becomes closed, and a Monday with status 2 becomes open. Every other cell keeps
	 * what fillDays wrote. A null or empty map changes nothing. The casts need each visible cell
	 * to already hold the day-number and status TextViews that fillDays adds.
	 */
	final void setCalendarMargin(Map map) {
		int offset = firstDayOfMonth.getDay();
		getMaxDaysInMonth(firstDayOfMonth.getYear(),
				firstDayOfMonth.getMonth());
		int day = 1;

		if (map != null && map.size() > 0) {

			for (int i = 0; i < rowCount; i++) {
				for (int j = 0; j < columnCount; j++) {
					if (i == 0 && j == 0 && offset != 0) {
						for (int w = 0; w < offset; w++) {
							getCell(0, w).setVisibility(View.INVISIBLE);
						}
						j = offset - 1;
						continue;
					}

					RelativeLayout dayCell = getCell(i, j);
					
					// day still advances for hidden trailing cells, which all come after the last
					// real day, so the in-month cells keep the numbering fillDays used.
					if (dayCell.getVisibility() == View.VISIBLE) {

						Calendar calendar = Calendar.getInstance();
						calendar.setTime(firstDayOfMonth);
						calendar.add(Calendar.DAY_OF_MONTH, day - 1);
						Calendar2 entry = (Calendar2) map.get(calendar.getTime());

						if (entry != null) {

							if (calendar.getTime().getDay() != 1
									&& entry.getStatus() == 1) {

								((TextView) dayCell.getChildAt(0))
										.setTextColor(closedColor);
								((TextView) dayCell.getChildAt(1))
										.setTextColor(closedColor);
								// Uses the language captured at construction, not MyApplication's
								// current value.
								if(language.equals("CN")){
									((TextView) dayCell.getChildAt(1)).setText("休息日");
								}else if(language.equals("EN")){
									((TextView) dayCell.getChildAt(1)).setText("CLOSE");
								}
								
								dayCell.setBackgroundResource(R.drawable.calendar_week_bg);

							} else if (calendar.getTime().getDay() == 1
									&& entry.getStatus() == 2) {

								((TextView) dayCell.getChildAt(0))
										.setTextColor(darkTextColor);
								((TextView) dayCell.getChildAt(1))
										.setTextColor(darkTextColor);
								if(language.equals("CN")){
									((TextView) dayCell.getChildAt(1)).setText("开放日");
								}else if(language.equals("EN")){
								    ((TextView) dayCell.getChildAt(1)).setText("OPEN");
								}
								
								dayCell.setBackgroundResource(R.drawable.calendar_day_bg);
							}

						}

					}
					day += 1;
				}
			}
		}

	}

	/**
	 * month is 0-based like Date.getMonth; values outside 0 to 11 return an empty string.
	 */
	public String getMonthName(int month) {

		String monthName = "";

		switch (month) {
		case 0:
			monthName = "January";
			break;
		case 1:
			monthName = "February";
			break;
		case 2:
			monthName = "March";
			break;
		case 3:
			monthName = "April";
			break;
		case 4:
			monthName = "May";
			break;
		case 5:
			monthName = "June";
			break;
		case 6:
			monthName = "July";
			break;
		case 7:
			monthName = "August";
			break;
		case 8:
			monthName = "September";
			break;
		case 9:
			monthName = "October";
			break;
		case 10:
			monthName = "November";
			break;
		case 11:
			monthName = "December";
			break;
		}

		return monthName;
	}

	/**
	 * Switches currentPage to the hidden page first, so later getCell writes land on the incoming
	 * page. It then advances the month, starts the task and flips with left slides. December (11)
	 * wraps to January (0) of the next year, and the listener receives the 1-based month.
	 */
	public synchronized void showNextMonth() {

		if (currentPage == pageFront) {

			currentPage = pageBack;

		} else {

			currentPage = pageFront;

		}

		setInAnimation(slideInLeft);
		setOutAnimation(slideOutLeft);

		if (currentMonth == 11) {
			currentYear += 1;
			currentMonth = 0;
		} else {
			currentMonth += 1;
		}

		firstDayOfMonth = new Date(currentYear - 1900, currentMonth, 1);
		 CalendarMarginTask task = new CalendarMarginTask(this, currentYear,
				currentMonth + 1, getContext());
				task.execute();

		showNext();

		if (dateChangedListener != null) {
			dateChangedListener.onSizeChanged(currentYear, currentMonth+1);
		}
	}

	/**
	 * month is 1-based here. Unlike the show methods, this keeps the current page, plays no
	 * animation and does not call the listener.
	 */
	public void setYearMonth(int year, int month) {
		currentYear = year;
		currentMonth = month - 1;
		firstDayOfMonth = new Date(currentYear - 1900, currentMonth, 1);
		CalendarMarginTask task = new CalendarMarginTask(this, currentYear,
				currentMonth + 1, getContext());
				task.execute();
	}

	/**
	 * Mirrors showNextMonth with right slides; January (0) wraps to December (11) of the previous
	 * year.
	 */
	public synchronized void showPreviousMonth() {

		if (currentPage == pageFront) {
			currentPage = pageBack;

		} else {
			currentPage = pageFront;
		}

		setInAnimation(slideInRight);
		setOutAnimation(slideOutRight);

		if (currentMonth == 0) {
			currentYear -= 1;
			currentMonth = 11;
		} else {
			currentMonth -= 1;
		}
		firstDayOfMonth = new Date(currentYear - 1900, currentMonth, 1);
		 CalendarMarginTask task = new CalendarMarginTask(this, currentYear,
				 currentMonth + 1, getContext());
				 task.execute();
		showPrevious();

		if (dateChangedListener != null) {
			dateChangedListener.onSizeChanged(currentYear, currentMonth + 1);

		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector != null) {
			if (gestureDetector.onTouchEvent(ev))
				// 如果捕捉到了滑动动作就不把事件派发到子View
				return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Read from firstDayOfMonth, so it matches the displayed month even right after setYearMonth.
	 */
	public int getCalendarYear() {
		return (1900 + firstDayOfMonth.getYear());
	}

	@Override
	public boolean onDown(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Distances are in pixels: a fling from x=300 to x=250 gives 50, a leftward swipe, which
		// shows the next month. A move of 20 pixels or less either way does nothing, and vertical
		// movement and velocity are ignored.
		if (e1.getX() - e2.getX() > 20) {
			showNextMonth();
		} else if (e1.getX() - e2.getX() < -20) {
			showPreviousMonth();

		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches that reach the view itself also go to the detector, and its result decides
		// whether the event counts as handled.
		return gestureDetector.onTouchEvent(ev);

	}

	/**
	 * Only one listener is held: a new call replaces it, and null turns notification off.
	 */
	public void setOnCalendarDateChangedListener(
			SizeListener calendarDateChangedListener) {
		this.dateChangedListener = calendarDateChangedListener;
	}

}
