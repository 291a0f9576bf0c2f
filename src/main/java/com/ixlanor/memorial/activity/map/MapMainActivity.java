/*
 * Menu screen of the map section that sends each of four tiles to another screen, while the back
 * button finishes it. Venues plays the route video for its default floor, voice opens the audio
 * tour, facilities opens the maps screen with the WC and entrance overlays on, and more opens the
 * zoomable map. onCreate reads the saved language before it builds the views.
 */
package com.ixlanor.memorial.activity.map;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.common.MyApplication;

public class MapMainActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout venuesLayout, voiceLayout, facilitiesLayout,
			moreLayout;
	private Button backButton, mapsButton;
	private Intent intent;
	// 0 = Chinese, 1 = English, 99 = not set
	private int language = 99;
	private AnimManLeftDialog progressDialog;
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_main);
		// The preferences file "count" holds the "language" key, which the maps screen reads as
		// well.
		prefs = getSharedPreferences("count", MODE_PRIVATE);
		loadLanguage();
		initViews();
	}

	/**
	 * Maps "CN" to 0 and "EN" to 1. Any other stored value, or no value (read as ""), leaves 99.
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
		backButton = (Button) findViewById(R.id.btn_map_main_back);
		mapsButton = (Button) findViewById(R.id.btn_map_maps);
		venuesLayout = (LinearLayout) findViewById(R.id.lyt_map_venues);
		voiceLayout = (LinearLayout) findViewById(R.id.lyt_map_voice);
		facilitiesLayout = (LinearLayout) findViewById(R.id.lyt_map_facilities);
		moreLayout = (LinearLayout) findViewById(R.id.lyt_map_more);
		backButton.setOnClickListener(this);
		venuesLayout.setOnClickListener(this);
		voiceLayout.setOnClickListener(this);
		facilitiesLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_map_main_back:
			finish();
			break;
		case R.id.lyt_map_venues:
			// No floor extra is sent, so RouteActivity plays the floor 1 video.
			intent = new Intent(MapMainActivity.this, RouteActivity.class);
			startActivity(intent);
			break;
		case R.id.lyt_map_voice:
			intent = new Intent(MapMainActivity.this, AudioTourActivity.class);
			openActivity(intent);
			break;
		case R.id.lyt_map_facilities:
			intent = new Intent(this, MapsActivity.class);
			// Tells MapsActivity to open with both overlays on and to return to that state on each
			// floor change.
			intent.putExtra("showWcAndExit", true);
			startActivity(intent);
			break;
		case R.id.lyt_map_more:
			intent = new Intent(MapMainActivity.this, MapShowActivity.class);
			startActivity(intent);
			break;
		}
	}
}
