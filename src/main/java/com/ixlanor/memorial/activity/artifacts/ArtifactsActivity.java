/*
 * Screen listing artifacts in a pull-to-refresh scroll view that can be pulled both ways. Pulling
 * down asks the view for page 1, and pulling up asks it for page 2; after either request the
 * refresh indicator is ended at once. A tap from the title bar closes the screen with a plain
 * finish, and a long press opens CaptureActivity for scanning.
 */
package com.ixlanor.memorial.activity.artifacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.views.OnViewLongPressListener;
import com.ixlanor.memorial.views.OnViewTapListener;
import com.ixlanor.memorial.views.ScrollViewByArtifacts;
import com.ixlanor.memorial.views.TitleView;
import com.zbar.lib.CaptureActivity;

/**
 * 文物瀑布流：下拉重新加载，上拉加载下一页；标题栏右侧按钮打开扫码
 */
public class ArtifactsActivity extends BaseActivity implements OnViewTapListener, OnViewLongPressListener,
		PullToRefreshBase.OnRefreshListener2 {

	ScrollViewByArtifacts artifactsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_artifacts);
		TitleView titleView = (TitleView) findViewById(R.id.title_artifacts);
		titleView.setTitle(R.string.txt_home_artifacts);
		titleView.setLeftButton(this);
		// The same activity serves as the listener for both title buttons; the tap and long-press
		// callbacks decide what happens.
		titleView.setRightButton(R.drawable.btn_scan, this);
		artifactsView = (ScrollViewByArtifacts) findViewById(R.id.scroll_artifacts);
		// BOTH lets the view raise both onPullDownToRefresh and onPullUpToRefresh.
		artifactsView.setMode(PullToRefreshBase.Mode.BOTH);
		artifactsView.setOnRefreshListener(this);
	}

	@Override
	public void onViewTap(View view) {
		// Plain finish, so closeActivity's slide animation is not used here.
		finish();
	}

	@Override
	public void onViewLongPress(View view) {
		// openActivity gives the scanner the slide-in transition.
		openActivity(new Intent(this, CaptureActivity.class));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		artifactsView.loadPage(1);
		// Called right after loadPage returns, so the indicator stops as soon as the load call
		// comes back.
		artifactsView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Page number 2 is passed on every pull-up.
		artifactsView.loadPage(2);
		artifactsView.onRefreshComplete();
	}
}
