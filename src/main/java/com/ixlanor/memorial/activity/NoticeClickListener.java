package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.view.View;

import com.ixlanor.memorial.activity.notice.NoticeListActivity;
import com.ixlanor.memorial.views.OnViewSelectListener;

/**
 * 公告资讯被点击时的回调函数
 */
class NoticeClickListener implements OnViewSelectListener {
	final HomeActivity activity;

	NoticeClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewSelect(View view) {
		Intent intent = new Intent(activity, NoticeListActivity.class);
		activity.openActivity(intent);
		activity.manAnimView.setVisibility(View.GONE);
	}
}
