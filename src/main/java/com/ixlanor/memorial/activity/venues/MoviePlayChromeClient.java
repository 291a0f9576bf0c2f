/*
 * Chrome client for the playback WebView; both custom-view callbacks only delegate to the
 * WebChromeClient defaults, and the playback activity reference is kept but unused here.
 */
package com.ixlanor.memorial.activity.venues;

import android.view.View;
import android.webkit.WebChromeClient;

class MoviePlayChromeClient extends WebChromeClient {

	final MoviePlayActivity	playActivity;

	MoviePlayChromeClient(MoviePlayActivity playActivity) {
		super();
		this.playActivity = playActivity;
	}

	@Override
	public void onHideCustomView() {
		super.onHideCustomView();
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		super.onShowCustomView(view, callback);
	}
}
