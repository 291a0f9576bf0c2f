/*
 * Listener for the cultural products button on the home screen; selecting it opens
 * ProductFallsActivity through SectionClickListener.
 */
package com.ixlanor.memorial.activity;

import com.ixlanor.memorial.activity.product.ProductFallsActivity;

/**
 * 文化产品被点击时的回调函数
 */
class ProductClickListener extends SectionClickListener {

	ProductClickListener(HomeActivity activity) {
		super(activity, ProductFallsActivity.class);
	}
}
