/*
 * Pull-to-refresh handler for the prologue list. Pulling down reloads page 1 and ends the refresh
 * indicator right away; pulling up does nothing.
 */
package com.ixlanor.memorial.activity.prologue;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PrologueRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final PrologueActivity activity;
	
	PrologueRefreshListener(PrologueActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// reload the list starting from the first page
		this.activity.historyList.loadPage(1);
		// Completion is signalled as soon as loadPage returns.
		this.activity.historyList.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}

}
