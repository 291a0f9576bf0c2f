package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.view.View;

import com.ixlanor.memorial.activity.product.ProductFallsActivity;
import com.ixlanor.memorial.views.OnViewSelectListener;

/**
 * 文化产品被点击时的回调函数
 */
class ProductClickListener implements OnViewSelectListener {
	final HomeActivity activity;

	ProductClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewSelect(View view) {
		Intent intent = new Intent(activity, ProductFallsActivity.class);
		activity.openActivity(intent);
		activity.manAnimView.setVisibility(View.GONE);
	}
}
