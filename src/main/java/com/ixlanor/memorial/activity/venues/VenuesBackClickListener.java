/*
 * Closes the venues screen when clicked by calling finish on the activity.
 */
package com.ixlanor.memorial.activity.venues;

import android.view.View;

class VenuesBackClickListener implements View.OnClickListener {

	final VenuesActivity	activity;

	VenuesBackClickListener(VenuesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
