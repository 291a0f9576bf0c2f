/*
 * Keeps navigation inside the playback WebView and, on a load error, logs the details, swaps in a
 * bundled error page and shows a message in the current language.
 */
package com.ixlanor.memorial.activity.venues;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlanor.memorial.common.MyApplication;

class MoviePlayWebViewClient extends WebViewClient {

	final MoviePlayActivity playActivity;

	MoviePlayWebViewClient(MoviePlayActivity playActivity) {
		super();
		this.playActivity = playActivity;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Log.i("qwerqwrgfewqrgfgfd---", "-MyWebViewClient->onReceivedError()--\n errorCode="
				+ errorCode + " \ndescription=" + description + " \nfailingUrl=" + failingUrl);
		// 加载出错时需要显示的网页
		view.loadUrl("file:///android_asset/errorHtml.html");

		// Only the exact value "CN" picks the Chinese message; any other language gets the English
		// one.
		String lagCurrent = MyApplication.getLanguage();
		if (lagCurrent.equals("CN")) {
			MyApplication.showMessage("视频加载失败，请检查设备网络..");
		} else {
			MyApplication.showMessage("loading the video fail，check equipment network pealse ..");
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps it in this WebView instead of handing it
		// to another app.
		view.loadUrl(url);
		return true;
	}

}
