/*
 * Handles a focus event on the More widget by opening MoreActivity through openActivity and hiding
 * the figure animation view, without going through nextActivity and message 17.
 */
package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.view.View;

import com.ixlanor.memorial.activity.more.MoreActivity;
import com.ixlanor.memorial.views.OnViewFocusListener;

/**
 * 
 * 
 *
 * 更多被点击时的回调函数
 */
class MoreClickListener implements OnViewFocusListener {
	final HomeActivity activity;
	
	MoreClickListener(HomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onViewFocus(View view) {
		Intent intent = new Intent(activity, MoreActivity.class);
		activity.openActivity(intent);
		activity.manAnimView.setVisibility(View.GONE);
	}
	
}
