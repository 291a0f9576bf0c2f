/*
 * Shared behaviour of the home screen buttons: each subclass passes in the screen class, and a
 * select opens that screen with the slide animation and hides the home screen's manAnimView.
 */
package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.view.View;

import com.ixlanor.memorial.views.OnViewSelectListener;

/**
 * 首页按钮被点击时打开对应的栏目，并隐藏讲解员
 */
class SectionClickListener implements OnViewSelectListener {
	final HomeActivity activity;
	/**
	 * Activity class to open; fixed by the subclass constructor.
	 */
	final Class<?> section;

	SectionClickListener(HomeActivity activity, Class<?> section) {
		this.activity = activity;
		this.section = section;
	}

	@Override
	public void onViewSelect(View view) {
		Intent intent = new Intent(activity, section);
		activity.openActivity(intent);
		// The view is hidden after the new screen is requested; GONE also removes it from layout.
		activity.manAnimView.setVisibility(View.GONE);
	}
}
