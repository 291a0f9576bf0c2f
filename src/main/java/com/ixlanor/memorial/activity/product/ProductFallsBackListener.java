/*
 * Closes the product waterfall screen when the title bar's left button is tapped, returning to the
 * activity beneath it on the back stack.
 */
package com.ixlanor.memorial.activity.product;

import android.view.View;

import com.ixlanor.memorial.views.OnViewTapListener;

class ProductFallsBackListener implements OnViewTapListener {
	
	final ProductFallsActivity activity;

	ProductFallsBackListener(
			ProductFallsActivity activity) {
	
		this.activity = activity;
	}


	@Override
	public void onViewTap(View v) {
			activity.finish();
		
	}
}
