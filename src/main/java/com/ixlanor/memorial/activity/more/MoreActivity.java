/*
 * Shows the "more" menu, whose ten items are all routed through this activity's onClick. Nine
 * items start their own screens with the shared intent field. The version item shows
 * progressDialog and starts VersionFetchThread, with MoreVersionHandler kept in handler. onResume
 * rebuilds the whole screen when ApiUrls.languageChanged is set by the language confirm listeners.
 * firstLoad keeps the animated dialog to the first build of each instance.
 */
package com.ixlanor.memorial.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.activity.GuideActivity;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.common.ApiUrls;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.model.DataLoader;
import com.ixlanor.memorial.views.TitleView;

public class MoreActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout talkServiceItem;
	private LinearLayout trafficItem;
	private LinearLayout guidanceItem;
	private LinearLayout connectUsItem;
	private LinearLayout clearCacheItem;
	private LinearLayout changeLanguageItem;
	private LinearLayout feedbackItem;
	private LinearLayout calendarItem;
	private LinearLayout versionUpdateItem;
	private LinearLayout welcomeItem;
	private TitleView titleView;
	private AnimManLeftDialog loadingDialog;
	private boolean firstLoad = true;
	private Intent intent;
	Handler handler;
	/**
	 * Package-visible, like handler and progressDialog, so code outside this class in the package
	 * can reach them.
	 */
	DataLoader updateInfo;
	LoadingDialog progressDialog;

	private void initViews() {
		// After a language change, onResume calls onCreate again, and the flag stops the animated
		// dialog from appearing a second time.
		if (firstLoad) {
			loadingDialog = AnimManLeftDialog.show(this);
			loadingDialog.show();
			firstLoad = false;
		}

		talkServiceItem = (LinearLayout) findViewById(R.id.more_ll_talkservice);
		trafficItem = (LinearLayout) findViewById(R.id.more_ll_traffic);
		guidanceItem = (LinearLayout) findViewById(R.id.more_ll_canguanxuzhi);
		connectUsItem = (LinearLayout) findViewById(R.id.more_ll_connectus);
		clearCacheItem = (LinearLayout) findViewById(R.id.more_ll_clearcache);
		changeLanguageItem = (LinearLayout) findViewById(R.id.more_ll_changelanguage);
		feedbackItem = (LinearLayout) findViewById(R.id.more_ll_feedback);
		calendarItem = (LinearLayout) findViewById(R.id.more_ll_calendar);
		versionUpdateItem = (LinearLayout) findViewById(R.id.more_ll_versionupdate);
		welcomeItem = (LinearLayout) findViewById(R.id.more_ll_welcome);

		// Created on every build but shown only when the version item is clicked.
		progressDialog = LoadingDialog.show(this);

		talkServiceItem.setOnClickListener(this);
		trafficItem.setOnClickListener(this);
		guidanceItem.setOnClickListener(this);
		connectUsItem.setOnClickListener(this);
		clearCacheItem.setOnClickListener(this);
		changeLanguageItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		calendarItem.setOnClickListener(this);
		welcomeItem.setOnClickListener(this);
		versionUpdateItem.setOnClickListener(this);

		// Title
		titleView = (TitleView) findViewById(R.id.title_more);
		titleView.setTitle(R.string.title_more);
		titleView.setLeftButton(new FinishMoreListener(this));

		// A new handler is made on each rebuild and replaces the previous one in the field.
		handler = new MoreVersionHandler(this);

	}

	/**
	 * Ids not listed fall to default and are ignored; every case except version update starts the
	 * named screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_ll_versionupdate:
			// 打开等待图标
			progressDialog.show();

			// The version fetch runs off the UI thread, while progressDialog stays visible.
			new VersionFetchThread(this).start();
			break;
		case R.id.more_ll_feedback:
			intent = new Intent(this, FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.more_ll_talkservice:
			intent = new Intent(this, TalkServiceActivity.class);
			startActivity(intent);
			break;
		case R.id.more_ll_traffic:
			intent = new Intent(this, TrafficGuidanceActivity.class);
			startActivity(intent);
			break;
		case R.id.more_ll_canguanxuzhi:
			intent = new Intent(this, ToursIntroActivity.class);
			startActivity(intent);
			break;
		case R.id.more_ll_changelanguage:
			intent = new Intent(this, ChangeLanguageActivity.class);
			startActivity(intent);
			break;
		case R.id.more_ll_connectus:
			intent = new Intent(this, ConnectUsActivity.class);
			startActivity(intent);
			break;
		case R.id.more_ll_clearcache:
			intent = new Intent(this, ClearCacheActivity.class);
			startActivity(intent);
			break;
		case R.id.more_ll_calendar:
			intent = new Intent(this, CalendarActivity.class);
			startActivity(intent);
			break;
		case R.id.more_ll_welcome:
			intent = new Intent(this, GuideActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding reruns setContentView and initViews, so views are re-found from a layout
		// inflated with the new locale and all listeners are bound again.
		if (ApiUrls.languageChanged) {
			// refresh UI
			onCreate(null);
		}
	}
}
