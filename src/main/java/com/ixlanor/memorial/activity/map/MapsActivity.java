/*
 * Shows the floor plan for one of two floors, with toggles that lay toilets and entrances over it.
 * Each floor has its own ImageView, and only the chosen one is visible. wcOn and exitOn select one
 * of four drawables per floor through updateFloorImage. The showWcAndExit extra sets the state the
 * toggles start in and return to on every floor change. The route button passes the current floor
 * to RouteActivity, and the texts follow the language saved in preferences.
 */
package com.ixlanor.memorial.activity.map;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.views.TitleView;

public class MapsActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout floor1Layout, floor2Layout;
	private TextView floor1Text, floor2Text;
	private ImageView floor1Image, floor2Image;
	private TitleView titleView;
	private Button wcButton, exitButton, routeButton;
	private Intent intent;
	private AnimManLeftDialog progressDialog;
	/**
	 * True while floor 1 is showing. Both updateFloorImage and the route button read it.
	 */
	private boolean isFloor1 = true;
	private boolean wcOn = false;
	private boolean exitOn = false;
	/**
	 * Set from the intent before initViews, which uses it to choose the starting images.
	 */
	private boolean showWcAndExit = false;
	// 0 = Chinese, 1 = English, 99 = not set
	private int language = 99;
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maps);
		prefs = getSharedPreferences("count", MODE_PRIVATE);
		loadLanguage();
		showWcAndExit = getIntent().getBooleanExtra("showWcAndExit", false);
		initViews();
	}

	/**
	 * Same mapping as in the menu screen: "CN" gives 0, "EN" gives 1, and anything else keeps 99,
	 * in which case this code sets neither the title nor the button texts.
	 */
	private void loadLanguage() {
		if (prefs.getString("language", "") != null) {
			if (prefs.getString("language", "").equals("CN")) {
				language = 0;
			} else if (prefs.getString("language", "").equals("EN")) {
				language = 1;
			}
		} else {
			MyApplication.showMessage("空");
		}
	}

	private void initViews() {
		progressDialog = AnimManLeftDialog.show(this);
		progressDialog.show();
		titleView = (TitleView) findViewById(R.id.title_maps);
		if (language == 0) {
			titleView.setTitle("地图导览");
		} else if (language == 1) {
			titleView.setTitle("Maps");
		}
		// The title bar's left button finishes this activity.
		titleView.setLeftButton(new MapsTitleBackListener(this));
		floor1Layout = (LinearLayout) findViewById(R.id.lyt_maps_floor_1);
		floor2Layout = (LinearLayout) findViewById(R.id.lyt_maps_floor_2);
		floor1Text = (TextView) findViewById(R.id.tv_maps_floor_1);
		floor1Text.setBackgroundResource(R.drawable.btn_map_floor_foucs);
		floor2Text = (TextView) findViewById(R.id.tv_maps_floor_2);
		floor1Image = (ImageView) findViewById(R.id.iv_maps_floor_1);
		floor2Image = (ImageView) findViewById(R.id.iv_maps_floor_2);
		floor1Image.setVisibility(View.VISIBLE);
		if (showWcAndExit) {
			wcOn = true;
			exitOn = true;
			// Both floors get their starting image up front.
			floor1Image.setImageResource(R.drawable.map_floor_1_wc_exit);
			floor2Image.setImageResource(R.drawable.map_floor_2_wc_exit);
		} else {
			floor1Image.setImageResource(R.drawable.map_floor_1_bg);
			floor2Image.setImageResource(R.drawable.map_floor_2_bg);
		}
		wcButton = (Button) findViewById(R.id.btn_maps_wc);
		exitButton = (Button) findViewById(R.id.btn_maps_exit);
		routeButton = (Button) findViewById(R.id.btn_maps_route);
		if (language == 0) {
			wcButton.setText("卫生间");
			exitButton.setText("出入口");
			routeButton.setText("参观路线");
		} else if (language == 1) {
			wcButton.setText("WC");
			exitButton.setText("Entrance");
			routeButton.setText("Route");
		}
		wcButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		routeButton.setOnClickListener(this);
		floor1Layout.setOnClickListener(this);
		floor2Layout.setOnClickListener(this);
	}

	// Picks the floor image matching the WC / entrance overlay toggles.
	private void updateFloorImage() {
		// Only the current floor's view changes. The other view keeps its image until a floor tab
		// selects it and calls this again. Example: on floor 2 with only exitOn set,
		// map_floor_2_exit is shown.
		if (isFloor1) {
			if (wcOn && exitOn) {
				floor1Image.setImageResource(R.drawable.map_floor_1_wc_exit);
			} else if (wcOn && !exitOn) {
				floor1Image.setImageResource(R.drawable.map_floor_1_wc);
			} else if (!wcOn && exitOn) {
				floor1Image.setImageResource(R.drawable.map_floor_1_exit);
			} else {
				floor1Image.setImageResource(R.drawable.map_floor_1_bg);
			}
		} else {
			if (wcOn && exitOn) {
				floor2Image.setImageResource(R.drawable.map_floor_2_wc_exit);
			} else if (wcOn && !exitOn) {
				floor2Image.setImageResource(R.drawable.map_floor_2_wc);
			} else if (!wcOn && exitOn) {
				floor2Image.setImageResource(R.drawable.map_floor_2_exit);
			} else {
				floor2Image.setImageResource(R.drawable.map_floor_2_bg);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lyt_maps_floor_1:
			isFloor1 = true;
			// Switching floors resets both toggles to the state the screen opened with, and the
			// floor's image to match them.
			if (showWcAndExit) {
				wcOn = true;
				exitOn = true;
			} else {
				wcOn = false;
				exitOn = false;
			}
			// Runs after isFloor1 is set, so the image chosen belongs to floor 1.
			updateFloorImage();

			floor1Image.setVisibility(View.VISIBLE);
			floor2Image.setVisibility(View.GONE);
			floor1Text.setBackgroundResource(R.drawable.btn_map_floor_foucs);
			floor2Text.setBackgroundResource(0);
			break;
		case R.id.lyt_maps_floor_2:
			isFloor1 = false;
			if (showWcAndExit) {
				wcOn = true;
				exitOn = true;
			} else {
				wcOn = false;
				exitOn = false;
			}
			updateFloorImage();
			floor1Image.setVisibility(View.GONE);
			floor2Image.setVisibility(View.VISIBLE);
			floor2Text.setBackgroundResource(R.drawable.btn_map_floor_foucs);
			floor1Text.setBackgroundResource(0);
			break;
		case R.id.btn_maps_wc:
			// Each tap flips one overlay. From the plain map, tapping WC shows the wc image, and
			// tapping the entrance button next shows wc_exit.
			wcOn = !wcOn;
			updateFloorImage();
			break;
		case R.id.btn_maps_exit:
			exitOn = !exitOn;
			updateFloorImage();
			break;
		case R.id.btn_maps_route:
			intent = new Intent(this, RouteActivity.class);
			// Uses the "isFloorl" key that RouteActivity reads to pick its video.
			intent.putExtra("isFloorl", isFloor1);
			startActivity(intent);
			break;
		}
	}
}
