/*
 * Shows a paged, pull-to-refresh list of notices. onCreate binds the title bar and list, then
 * initList starts the first NoticeListLoadTask and attaches the adapter and listeners. The fields
 * notices, adapter, listView, loadingDialog and pageIndex are package-visible state.
 * NoticeListLoadTask appends pages to it and advances pageIndex, and NoticeListRefreshListener
 * resets or extends it.
 */
package com.ixlanor.memorial.activity.notice;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.adapter.NoticeAdapter;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.views.TitleView;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity {
		
	private AnimManLeftDialog progressDialog;

	private TitleView titleView;
	LoadingDialog loadingDialog;
	
	PullToRefreshListView listView;
	
	/**
	 * The adapter is built on this instance, which loads append to and a pull-down clears, so it
	 * is never reassigned.
	 */
	List notices = new ArrayList();
	NoticeAdapter adapter;
	
	/**
	 * Holds the next page to request. It starts at 1 and grows by one after each non-empty load.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	
	private void initTitle() {
		progressDialog = AnimManLeftDialog.show(this);
		progressDialog.show();
		
		titleView = (TitleView) findViewById(R.id.title_notice_list);
		titleView.setTitle(R.string.txt_noticeList_title);
		titleView.setLeftButton(new NoticeListBackListener(this));
		

		loadingDialog = LoadingDialog.show(this);
		listView = (PullToRefreshListView) findViewById(R.id.lvNoticeList);
	}

	public void initList() {
		// The task starts before the adapter exists. This works because AsyncTask delivers
		// onPostExecute on the main thread, which cannot happen until onCreate and initList have
		// returned.
		new NoticeListLoadTask(this,pageIndex,pageSize).execute(new Void[0]);
		
		adapter = new NoticeAdapter(this,notices);
		listView.setAdapter(adapter);
		

		listView.setRefreshing(false);
		listView.setOnRefreshListener(new NoticeListRefreshListener(this));
		listView.getRefreshableView().setOnItemClickListener(new NoticeItemClickListener(this));
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list);
		
		initTitle();
		initList();
	}
}
