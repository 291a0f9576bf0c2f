package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.view.View;

import com.ixlanor.memorial.activity.venues.VenuesActivity;
import com.ixlanor.memorial.views.OnViewSelectListener;

/**
 * 场馆介绍被点击时的回调函数
 */
class VenuesClickListener implements OnViewSelectListener {
	final HomeActivity activity;

	VenuesClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewSelect(View view) {
		Intent intent = new Intent(activity, VenuesActivity.class);
		activity.openActivity(intent);
		activity.manAnimView.setVisibility(View.GONE);
	}
}
