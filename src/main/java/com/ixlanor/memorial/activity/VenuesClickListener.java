/*
 * Listener for the venue introduction button on the home screen; selecting it opens
 * VenuesActivity.
 */
package com.ixlanor.memorial.activity;

import com.ixlanor.memorial.activity.venues.VenuesActivity;

/**
 * 场馆介绍被点击时的回调函数
 */
class VenuesClickListener extends SectionClickListener {

	VenuesClickListener(HomeActivity activity) {
		super(activity, VenuesActivity.class);
	}
}
