/*
 * Base for the app's screens: openActivity and closeActivity pair each start or finish with its
 * slide animation, so pages enter from the right and leave back to the right.
 */
package com.ixlanor.memorial.activity;

import android.app.Activity;
import android.content.Intent;

import com.ixlanor.memorial.R;

/**
 * Screens open the next page sliding in from the right and close sliding back out.
 */
public class BaseActivity extends Activity {

	/**
	 * 打开页面
	 */
	public void openActivity(Intent intent) {
		// overridePendingTransition has to follow startActivity directly, or the slide does not
		// apply to this change of screen.
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 关闭当前页面
	 */
	public void closeActivity() {
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
