package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.view.View;

import com.ixlanor.memorial.activity.prologue.PrefaceActivity;
import com.ixlanor.memorial.views.OnViewSelectListener;

/**
 * 语音讲解被点击时的回调函数
 */
class PrologueClickListener implements OnViewSelectListener {
	final HomeActivity activity;

	PrologueClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewSelect(View view) {
		Intent intent = new Intent(activity, PrefaceActivity.class);
		activity.openActivity(intent);
		activity.manAnimView.setVisibility(View.GONE);
	}
}
