/*
 * Hosts the product waterfall view. initViews binds the title bar with its back listener and the
 * ScrollViewByFalls, then enables both pull directions and attaches ProductFallsRefreshListener.
 * That listener loads content through the view's loadPage, which is why fallsView is
 * package-visible.
 */
package com.ixlanor.memorial.activity.product;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.views.ScrollViewByFalls;
import com.ixlanor.memorial.views.TitleView;

public class ProductFallsActivity extends BaseActivity {

	private AnimManLeftDialog progressDialog;

	ScrollViewByFalls fallsView;
	
	private TitleView titleView;
	
	private void initViews() {
		progressDialog = AnimManLeftDialog.show(this);
		progressDialog.show();
		
		titleView = (TitleView) findViewById(R.id.title_product_falls);
		titleView.setTitle(R.string.txt_product_falls_title);
		titleView.setLeftButton(new ProductFallsBackListener(this));
		
		fallsView = (ScrollViewByFalls) findViewById(R.id.scroll_fall);
		// BOTH enables pull-down and pull-up, and ProductFallsRefreshListener maps each direction
		// to a different loadPage argument.
		fallsView.setMode(PullToRefreshBase.Mode.BOTH);
		fallsView.setOnRefreshListener(new ProductFallsRefreshListener(this));
	}

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_falls);
		
		initViews();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After destruction, the content is replaced with the view_null layout, which removes the
		// falls view and its children from the activity's content frame.
		setContentView(R.layout.view_null);
	}
}
