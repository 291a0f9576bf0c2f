/*
 * Fetches one page of articles off the main thread and merges it into NoticeListActivity.
 * onPreExecute shows the loading dialog, and doInBackground calls ArticleFacade.listArticles with
 * the page and size fixed at construction. onPostExecute then passes the result to showNotices.
 */
package com.ixlanor.memorial.activity.notice;

import android.os.AsyncTask;

import com.ixlanor.memorial.b.ArticleFacade;

import java.util.List;

class NoticeListLoadTask extends AsyncTask{

	final NoticeListActivity activity;

	public NoticeListLoadTask(NoticeListActivity activity,int page, int pageSize) {
		super();
		this.activity = activity;
		this.page = page;
		this.pageSize = pageSize;
	}

	private int page,pageSize;
	
	protected List fetchNotices(Void... args){
		return ArticleFacade.listArticles(page, pageSize);
	}
	
	protected void showNotices(List articles){
		// A null or empty page leaves pageIndex and notices unchanged but still ends the refresh
		// and hides the dialog. For example, a pull-up that requests page 3 and gets nothing
		// leaves pageIndex at 3.
		if (articles != null && articles.size()>0){
			activity.pageIndex ++;
			activity.notices.addAll(articles);
	    	activity.adapter.notifyDataSetChanged();
	    	activity.listView.onRefreshComplete();
	    	activity.loadingDialog.dismiss();
    	}
    	else{
    		activity.listView.onRefreshComplete();
    		activity.loadingDialog.dismiss();
    	}
		super.onPostExecute(articles);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchNotices((Void[])params);
	}


	@Override
	protected void onPostExecute(Object result) {
		showNotices((List)result);
	}
	

	
    @Override
    protected void onPreExecute() {
            super.onPreExecute();
            activity.loadingDialog.show();
    }
}
