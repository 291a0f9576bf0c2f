/*
 * Plays a route video from the app's raw resources, choosing one per floor from the isFloorl
 * extra, and starts as soon as the screen is created. When playback ends, RouteCompletionListener
 * opens the audio tour for the same floor and closes this screen. Leaving with English selected
 * resets the base locale to English.
 */
package com.ixlanor.memorial.activity.map;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.common.MyApplication;

import java.util.Locale;

public class RouteActivity extends BaseActivity {
	private VideoView videoView;
	boolean isFloor1 = true;
	private String language = MyApplication.getLanguage();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route);
		initViews();
		playVideo(0);
	}

	private void initViews() {
		videoView = (VideoView) findViewById(R.id.video_route);
		isFloor1 = getIntent().getBooleanExtra("isFloorl", true);
	}

	protected void playVideo(int currentPosition) {
		String uri = "android.resource://" + getPackageName() + "/";
		if (isFloor1) {
			uri += R.raw.bbc;
		} else {
			uri += R.raw.bbc2;
		}
		videoView.setVideoURI(Uri.parse(uri));
		videoView.setOnCompletionListener(new RouteCompletionListener(this));
		videoView.setOnErrorListener(new RouteErrorListener(this));

		videoView.start();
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
