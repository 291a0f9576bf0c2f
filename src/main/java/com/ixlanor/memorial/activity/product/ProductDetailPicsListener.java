/*
 * Opens PicsDetailActivity with the product's image URLs under "imgs" when the image strip is
 * clicked, and stores the launch intent on the activity. Unlike the notice listener, it passes no
 * "num" index.
 */
package com.ixlanor.memorial.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlanor.memorial.activity.prologue.PicsDetailActivity;
import com.ixlanor.memorial.model.PicsData;

class ProductDetailPicsListener implements View.OnClickListener {
	
	final ProductDetailActivity activity;

	ProductDetailPicsListener(
			ProductDetailActivity activity) {
	
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		
		if (activity.product != null){
			Bundle bundle = new Bundle();
			activity.intent = new Intent(activity, PicsDetailActivity.class);
			bundle.putSerializable("imgs", new PicsData(activity.product.getImageUrls()));
			activity.intent.putExtras(bundle);
			activity.openActivity(activity.intent);
		}

	}
}
