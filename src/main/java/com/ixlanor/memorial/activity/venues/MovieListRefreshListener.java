/*
 * Handles pull-down on the movie list by stamping the current date and time as the last-updated
 * label, emptying the list and starting a fresh MovieListLoadTask; pull-up does nothing.
 */
package com.ixlanor.memorial.activity.venues;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MovieListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final MovieListActivity activity;

	MovieListRefreshListener(MovieListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System
				.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Clearing before loading keeps the new results from being appended after the old ones.
		activity.movies.clear();
		activity.movieAdapter.notifyDataSetChanged();

		new MovieListLoadTask(activity).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}

}
