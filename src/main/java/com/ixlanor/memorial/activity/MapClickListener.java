package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.view.View;

import com.ixlanor.memorial.activity.map.MapMainActivity;
import com.ixlanor.memorial.views.OnViewSelectListener;

/**
 * 地图导航被点击时的回调函数
 */
class MapClickListener implements OnViewSelectListener {
	final HomeActivity activity;

	MapClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewSelect(View view) {
		Intent intent = new Intent(activity, MapMainActivity.class);
		activity.openActivity(intent);
		activity.manAnimView.setVisibility(View.GONE);
	}
}
