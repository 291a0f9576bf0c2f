/*
 * Closes the product detail screen when the title bar's left button is tapped, returning to the
 * activity beneath it on the back stack.
 */
package com.ixlanor.memorial.activity.product;

import android.view.View;

import com.ixlanor.memorial.views.OnViewTapListener;

class ProductDetailBackListener implements OnViewTapListener {
	
	final ProductDetailActivity activity;

	ProductDetailBackListener(
			ProductDetailActivity activity) {
	
		this.activity = activity;
	}


	@Override
	public void onViewTap(View v) {
			activity.finish();
		
	}
}
