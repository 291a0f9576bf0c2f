/*
 * Finishes the language screen when its back button is clicked, returning to the previous screen.
 */
package com.ixlanor.memorial.activity.more;

import android.view.View;

class ChangeLanguageBackListener implements View.OnClickListener {
	final ChangeLanguageActivity activity;
	
	ChangeLanguageBackListener(ChangeLanguageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
