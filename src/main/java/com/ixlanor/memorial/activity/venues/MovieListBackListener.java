/*
 * Back-button handler for the movie list: a tap opens VenuesActivity through the activity's
 * openActivity and then finishes the list activity.
 */
package com.ixlanor.memorial.activity.venues;

import android.content.Intent;
import android.view.View;

import com.ixlanor.memorial.views.OnViewTapListener;

class MovieListBackListener implements OnViewTapListener{
	
	final MovieListActivity activity;
	
	MovieListBackListener(MovieListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(View view) {
		Intent intent = new Intent(activity, VenuesActivity.class);
		activity.openActivity(intent);
		activity.finish();
		
	}

}
