/*
 * Switches from the venues screen to the movie list, finishing the venues activity after launching
 * the list so it leaves the back stack.
 */
package com.ixlanor.memorial.activity.venues;

import android.content.Intent;
import android.view.View;

class VenuesToMovieListClickListener implements View.OnClickListener {

	final VenuesActivity	activity;

	VenuesToMovieListClickListener(VenuesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(activity, MovieListActivity.class);
		activity.openActivity(intent);
		activity.finish();
	}

}
