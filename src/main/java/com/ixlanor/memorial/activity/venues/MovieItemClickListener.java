/*
 * Opens the playback screen for a tapped movie: the item position selects an entry in the
 * activity's movies list, and that entry's URL, prefixed with videoUrl, is passed to
 * MoviePlayActivity under the key "movielist".
 */
package com.ixlanor.memorial.activity.venues;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class MovieItemClickListener implements AdapterView.OnItemClickListener {
	
	final MovieListActivity	activity;

	MovieItemClickListener(MovieListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(activity, MoviePlayActivity.class);
		
		Bundle bundle = new Bundle();
		// pos is shifted down by one before indexing, so position 1 maps to movies index 0; the
		// same joined URL is logged on the next line.
		bundle.putString("movielist", activity.videoUrl + activity.movies.get(pos-1).getUrl());
		Log.d("视频播放url",  activity.videoUrl + activity.movies.get(pos-1).getUrl());
		intent.putExtras(bundle);
		activity.openActivity(intent);
	}
}
