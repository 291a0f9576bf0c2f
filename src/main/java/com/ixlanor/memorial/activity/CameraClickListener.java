package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.view.View;

import com.ixlanor.memorial.activity.camera.WaterCameraActivity;
import com.ixlanor.memorial.views.OnViewDismissListener;

/**
 * 相机被点击时的回调函数
 */
class CameraClickListener implements OnViewDismissListener {
	final HomeActivity activity;

	CameraClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewDismiss(View view) {
		Intent intent = new Intent(activity, WaterCameraActivity.class);
		activity.openActivity(intent);
		activity.manAnimView.setVisibility(View.GONE);
	}
}
