/*
 * Shows one floor plan at a time with invisible tap areas over its marked exhibits, and opens a
 * popup for the exhibit tapped. onCreate builds the views and then starts LoadMarksTask, which
 * fills marks in the background and afterwards draws the floor chosen by the isFloorl extra. Each
 * tap area passes its index into marks to MarkClickListener, which builds detailPopup;
 * MarkDetailClickListener later dismisses that popup. The floor tabs redraw the markers, and
 * onDestroy may switch the base locale to English.
 */
package com.ixlanor.memorial.activity.map;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.common.DensityUtil;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.common.MyApplication;

import java.util.List;
import java.util.Locale;

public class AudioTourActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout floor1Layout, floor2Layout;
	private TextView floor1Text, floor2Text;
	private ImageView floorImage;
	private Button backButton;
	private int screenWidth, screenHeight;
	private RelativeLayout markContainer;
	/**
	 * Read once when the instance is created. Only "CN" and "EN" set the back button text, and
	 * only "EN" changes the locale in onDestroy.
	 */
	private String language = MyApplication.getLanguage();
	/**
	 * Raw list filled by LoadMarksTask. It stays null until the task finishes, and the marker with
	 * index n reads element n.
	 */
	List marks;
	LoadingDialog loadingDialog;
	PopupWindow detailPopup;
	boolean isFloor1 = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audio_tour);
		screenWidth = DensityUtil.getScreenWidth(this);
		screenHeight = DensityUtil.getScreenHeight(this);
		initViews();
		bindListeners();
		// Started after initViews so the task finds loadingDialog created and isFloor1 already
		// read from the intent.
		LoadMarksTask loadMarksTask = new LoadMarksTask(this);
		loadMarksTask.execute();
		Log.e("", "");
	}

	// Marker positions are fractions of the screen size.
	void showFloor(int floor) {
		// Each case clears the old tap areas first, so switching floors never stacks markers.
		// Floor 1 uses indices 0 to 5 and floor 2 uses 6 to 14; any other floor value changes
		// nothing.
		switch (floor) {
		case 1:
			markContainer.removeAllViews();
			floorImage.setImageResource(R.drawable.map_floor_1);
			floor1Text.setBackgroundResource(R.drawable.btn_map_floor_foucs);
			floor2Text.setBackgroundResource(0);
			// On a 1080 x 1920 screen the cast truncates 1080 * 0.23 = 248.4 to 248 and 1920 *
			// 0.536 = 1029.12 to 1029, which become the marker's top-left corner in pixels.
			addMarker(0, 1, (int) (screenWidth * 0.23f), (int) (screenHeight * 0.536f));
			addMarker(1, 1, (int) (screenWidth * 0.380f), (int) (screenHeight * 0.229f));
			addMarker(2, 1, (int) (screenWidth * 0.456f), (int) (screenHeight * 0.301f));
			addMarker(3, 1, (int) (screenWidth * 0.687f), (int) (screenHeight * 0.231f));
			addMarker(4, 1, (int) (screenWidth * 0.517f), (int) (screenHeight * 0.591f));
			addMarker(5, 1, (int) (screenWidth * 0.388f), (int) (screenHeight * 0.577f));

			break;
		case 2:
			markContainer.removeAllViews();
			floorImage.setImageResource(R.drawable.map_floor_2);
			floor2Text.setBackgroundResource(R.drawable.btn_map_floor_foucs);
			floor1Text.setBackgroundResource(0);
			addMarker(6, 2, (int) (screenWidth * 0.739f), (int) (screenHeight * 0.598f));
			addMarker(7, 2, (int) (screenWidth * 0.523f), (int) (screenHeight * 0.598f));
			addMarker(8, 2, (int) (screenWidth * 0.409f), (int) (screenHeight * 0.598f));
			addMarker(9, 2, (int) (screenWidth * 0.366f), (int) (screenHeight * 0.46f));
			addMarker(10, 2, (int) (screenWidth * 0.336f), (int) (screenHeight * 0.213f));
			addMarker(11, 2, (int) (screenWidth * 0.406f), (int) (screenHeight * 0.213f));
			addMarker(12, 2, (int) (screenWidth * 0.479f), (int) (screenHeight * 0.213f));
			addMarker(13, 2, (int) (screenWidth * 0.549f), (int) (screenHeight * 0.213f));
			addMarker(14, 2, (int) (screenWidth * 0.644f), (int) (screenHeight * 0.213f));
			break;

		default:
			break;
		}
	}

	// Adds an invisible tap area over a marker drawn on the floor image.
	private void addMarker(int index, int floor, int left, int top) {

		View imageView = new View(this);

		imageView.setBackgroundColor(Color.TRANSPARENT);
		int width = 0, height = 0;
		if (floor == 1) {
			width = DensityUtil.dp2px(this, 41);
			height = DensityUtil.dp2px(this, 50);

		} else {
			width = DensityUtil.dp2px(this, 41);
			height = DensityUtil.dp2px(this, 50);

		}
		// Each tap area is 41 x 50 dp. Its margins place the top-left corner at (left, top) inside
		// markContainer, so both values are pixel offsets from the container's corner.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.setMargins(left, top, 0, 0);
		imageView.setLayoutParams(params);
		markContainer.addView(imageView);
		// The listener keeps this area's index and height and reads them only when the area is
		// tapped.
		imageView.setOnClickListener(new MarkClickListener(this, index, imageView, height));
	}

	private void initViews() {
		loadingDialog = LoadingDialog.show(this);
		markContainer = (RelativeLayout) findViewById(R.id.rlt_tour_mark);
		backButton = (Button) findViewById(R.id.btn_map_mark_back);
		if (language.equals("CN")) {
			backButton.setText("回退");
		} else if (language.equals("EN")) {
			backButton.setText("Back");
		}
		floor1Layout = (LinearLayout) findViewById(R.id.lyt_audio_tour_floor_1);
		floor2Layout = (LinearLayout) findViewById(R.id.lyt_audio_tour_floor_2);
		floor1Text = (TextView) findViewById(R.id.tv_tour_floor_1);
		floor2Text = (TextView) findViewById(R.id.tv_tour_floor_2);
		floorImage = (ImageView) findViewById(R.id.iv_floor);
		// Defaults to floor 1 when the extra is absent. The key is spelled "isFloorl" here and by
		// every sender shown.
		isFloor1 = getIntent().getBooleanExtra("isFloorl", true);
	}

	private void bindListeners() {
		// Floor 1 starts highlighted, and showFloor sets both tab backgrounds again once the marks
		// load.
		floor1Text.setBackgroundResource(R.drawable.btn_map_floor_foucs);
		floor1Layout.setOnClickListener(this);
		floor2Layout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lyt_audio_tour_floor_1:
			showFloor(1);
			break;
		case R.id.lyt_audio_tour_floor_2:
			showFloor(2);
			break;
		case R.id.btn_map_mark_back:
			closeActivity();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only for English: the base context's configuration locale is forced to English and
		// ApiUrls.languageChanged is set.
		if (language.equals("EN")) {
			Configuration configuration = getBaseContext().getResources().getConfiguration();
			configuration.locale = Locale.ENGLISH;

			getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
			ApiUrls.languageChanged = true;
		}
	}
}
