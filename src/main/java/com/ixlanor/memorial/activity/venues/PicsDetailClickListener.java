/*
 * Forwards any click on its view to the picture-detail activity's handleViewClick, ignoring which
 * view fired.
 */
package com.ixlanor.memorial.activity.venues;

import android.view.View;

class PicsDetailClickListener implements View.OnClickListener {

	final VenuesPicsDetailActivity	picsActivity;
	
	PicsDetailClickListener(VenuesPicsDetailActivity picsActivity) {
		super();
		this.picsActivity = picsActivity;
	}

	@Override
	public void onClick(View v) {
		picsActivity.handleViewClick();
	}
}
