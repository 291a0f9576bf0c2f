package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.view.View;

import com.ixlanor.memorial.activity.artifacts.ArtifactsActivity;
import com.ixlanor.memorial.views.OnViewSelectListener;

/**
 * 文物故事被点击时的回调函数
 */
class ArtifactsClickListener implements OnViewSelectListener {
	final HomeActivity activity;

	ArtifactsClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewSelect(View view) {
		Intent intent = new Intent(activity, ArtifactsActivity.class);
		activity.openActivity(intent);
		activity.manAnimView.setVisibility(View.GONE);
	}
}
