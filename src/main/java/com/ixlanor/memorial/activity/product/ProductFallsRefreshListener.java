package com.ixlanor.memorial.activity.product;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductFallsRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	

	final ProductFallsActivity activity;

	ProductFallsRefreshListener(
			ProductFallsActivity activity) {
			this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down passes 1 and pull-up passes 2 to loadPage. The refresh indicator is closed as
		// soon as that call returns.
		activity.fallsView.loadPage(1);
		activity.fallsView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.fallsView.loadPage(2);
		activity.fallsView.onRefreshComplete();
	}
}
