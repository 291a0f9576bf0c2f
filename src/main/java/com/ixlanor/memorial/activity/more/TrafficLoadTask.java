/*
 * Loads the traffic article off the UI thread. onPreExecute shows the activity's loading dialog.
 * doInBackground fetches article 7 through ArticleFacade. onPostExecute delegates to
 * showTrafficInfo, which renders the article's HTML into contentView and dismisses the dialog
 * whether or not an article arrived.
 */
package com.ixlanor.memorial.activity.more;

import android.os.AsyncTask;
import android.text.Html;

import com.ixlanor.memorial.model.Article;
import com.ixlanor.memorial.b.ArticleFacade;

public class TrafficLoadTask extends
		AsyncTask<Void, Integer, Article> {
	final TrafficGuidanceActivity activity;
	
	public TrafficLoadTask(TrafficGuidanceActivity activity){
		this.activity = activity;
	}
	
	protected Article fetchTrafficInfo(Void... params) {
		return ArticleFacade
				.getArticle(7);
	}

	protected void showTrafficInfo(Article result) {
		super.onPostExecute(result);
		// A null result, or an id of zero or less, counts as no article: the text keeps its layout
		// content and info stays unset.
		if (result != null && result.getId() > 0) {
			activity.info = result;
			// Html.fromHtml turns the stored HTML content into styled text for the TextView.
			activity.contentView.setText(Html.fromHtml(activity.info.getContent()));
		}
		activity.loadingDialog.dismiss();
	}

	@Override
	protected Article doInBackground(
			Void... params) {
		return fetchTrafficInfo(params);
	}

	@Override 
	protected void onPostExecute(Article result) {
		showTrafficInfo(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.show();
	}
}
