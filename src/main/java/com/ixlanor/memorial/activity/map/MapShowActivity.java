/*
 * Shows a full-screen map image in a TouchImageView, with a back button drawn above it. The button
 * text follows the language read when the instance is created, and leaving with English selected
 * resets the base locale to English.
 */
package com.ixlanor.memorial.activity.map;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.views.TouchImageView;
import com.ixlanor.memorial.views.mButton;

import java.util.Locale;

public class MapShowActivity extends BaseActivity {
	private TouchImageView mapImage;
	private mButton backButton;
	private String language = MyApplication.getLanguage();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapshow);
		initViews();
	}

	private void initViews() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mapImage = (TouchImageView) findViewById(R.id.map_img);
		// The view is given the display size in pixels, for example 1080 x 1920.
		mapImage.setViewSize(dm.widthPixels, dm.heightPixels);
		backButton = (mButton) findViewById(R.id.btn_mapshow_back);
		if (language.equals("CN")) {
			backButton.setText("回退");
		} else if (language.equals("EN")) {
			backButton.setText("Back");
		}
		backButton.setOnClickListener(new MapShowBackListener(this));
		// Raises the button within its parent so the map image does not cover it.
		backButton.bringToFront();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (language.equals("EN")) {
			Configuration configuration = getBaseContext().getResources().getConfiguration();
			configuration.locale = Locale.ENGLISH;

			getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
			ApiUrls.languageChanged = true;
		}
	}
}
