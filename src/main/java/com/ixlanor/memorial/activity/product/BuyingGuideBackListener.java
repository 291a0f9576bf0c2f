/*
 * Finishes BuyingGuideActivity when its back button is clicked.
 */
package com.ixlanor.memorial.activity.product;

import android.view.View;

class BuyingGuideBackListener implements View.OnClickListener {
	
	final BuyingGuideActivity activity;

	BuyingGuideBackListener(
			BuyingGuideActivity activity) {
	
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
			activity.finish();
		
	}
}
