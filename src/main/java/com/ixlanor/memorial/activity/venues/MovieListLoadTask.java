/*
 * Fetches the movie list off the UI thread through VideoFacade.listVideos and appends it to the
 * activity's movies list. The loading dialog is shown before the fetch and dismissed after it, and
 * the pull-to-refresh view is told the refresh has ended.
 */
package com.ixlanor.memorial.activity.venues;

import android.os.AsyncTask;

import java.util.List;

import com.ixlanor.memorial.model.MovieItem;
import com.ixlanor.memorial.b.VideoFacade;

class MovieListLoadTask extends AsyncTask<Void, List<MovieItem>, List<MovieItem>> {

	final MovieListActivity activity;

	MovieListLoadTask(MovieListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected List<MovieItem> doInBackground(Void... params) {
		return VideoFacade.listVideos();
	}

	@Override
	protected void onPostExecute(List<MovieItem> result) {
		super.onPostExecute(result);
		// A null result leaves movies unchanged, but the dialog and the refresh indicator are
		// still cleared below.
		if (result != null)
			activity.movies.addAll(result);
		activity.movieAdapter.notifyDataSetChanged();
		activity.loadingDialog.dismiss();
		// Call onRefreshComplete when the list has been refreshed.
		activity.movieListView.onRefreshComplete();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.show();

	}

}
