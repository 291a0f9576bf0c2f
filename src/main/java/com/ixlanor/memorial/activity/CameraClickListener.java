/*
 * Listener for the camera button on the home screen. A select opens WaterCameraActivity, and a
 * dismiss of the view is handled exactly like a select.
 */
package com.ixlanor.memorial.activity;

import android.view.View;

import com.ixlanor.memorial.activity.camera.WaterCameraActivity;
import com.ixlanor.memorial.views.OnViewDismissListener;

/**
 * 相机被点击时的回调函数
 */
class CameraClickListener extends SectionClickListener implements OnViewDismissListener {

	CameraClickListener(HomeActivity activity) {
		super(activity, WaterCameraActivity.class);
	}

	@Override
	public void onViewDismiss(View view) {
		// Dismissing the view counts as choosing it, so the camera screen opens either way.
		onViewSelect(view);
	}
}
