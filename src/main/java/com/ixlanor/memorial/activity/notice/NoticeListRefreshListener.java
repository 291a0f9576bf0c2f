/*
 * Maps pull-down to a fresh reload from page 1, and pull-up to a request for pageIndex, the page
 * after the last non-empty one. Each uses a new NoticeListLoadTask.
 */
package com.ixlanor.memorial.activity.notice;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NoticeListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	

	final NoticeListActivity activity;

	NoticeListRefreshListener(
			NoticeListActivity activity) {
			this.activity = activity;
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.pageIndex = 1;
		// The list is emptied and the adapter notified before the task starts, so the reload
		// replaces the old rows instead of appending to them.
		activity.notices.clear();
		activity.adapter.notifyDataSetChanged();
		new NoticeListLoadTask(activity,activity.pageIndex,activity.pageSize).execute(new Void[0]);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		new NoticeListLoadTask(activity,activity.pageIndex,activity.pageSize).execute(new Void[0]);
	}
}
