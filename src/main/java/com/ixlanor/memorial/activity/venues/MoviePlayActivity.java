/*
 * Plays a movie page in a WebView. The address arrives as the "movielist" intent extra, and
 * initViews sets up the WebView, loads that address and attaches custom web and chrome clients.
 * The back label closes the activity through MoviePlayControlClickListener. The lifecycle
 * overrides pass pause, resume and destroy on to the WebView.
 */
package com.ixlanor.memorial.activity.venues;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;

public class MoviePlayActivity extends BaseActivity{

	private Bundle extras ;
	String url = "";
	private TextView backButton;
	private WebView webView;
	
	/**
	 * The launching intent must carry extras with a "movielist" string, because getExtras returns
	 * null when none were added. GBK is only the fallback encoding for pages that declare none.
	 * JavaScript, DOM storage and plugins are on, while pages loaded from file URLs get no access
	 * to other file or web origins.
	 */
	@SuppressLint("NewApi")
	private void initViews() {
		backButton = (TextView) findViewById(R.id.tv_movie_back);
		extras =  getIntent().getExtras();
		url = extras.getString("movielist");
		webView = (WebView) findViewById(R.id.webview_venues);
		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setDefaultTextEncodingName("GBK");
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setAllowContentAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setDomStorageEnabled(true);
		webView.loadUrl(url);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getBackground().setAlpha(0);
		webView.setWebViewClient(new MoviePlayWebViewClient(this));
		webView.setWebChromeClient(new MoviePlayChromeClient(this));
	}
	
	// 返回按钮：关闭播放页
	void handleControlClick() {
		closeActivity();
	}

	private void bindListeners() {
		backButton.setOnClickListener(new MoviePlayControlClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movieplay);
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy as the last use of this WebView, so no WebView call may
		// follow it.
		webView.destroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}
}
