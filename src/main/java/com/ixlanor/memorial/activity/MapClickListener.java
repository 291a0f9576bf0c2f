/*
 * Listener for the map navigation button on the home screen; selecting it opens MapMainActivity.
 */
package com.ixlanor.memorial.activity;

import com.ixlanor.memorial.activity.map.MapMainActivity;

/**
 * 地图导航被点击时的回调函数
 */
class MapClickListener extends SectionClickListener {

	MapClickListener(HomeActivity activity) {
		super(activity, MapMainActivity.class);
	}
}
