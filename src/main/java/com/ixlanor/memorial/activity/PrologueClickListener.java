/*
 * Listener for the audio guide button on the home screen; selecting it opens PrefaceActivity
 * through SectionClickListener.
 */
package com.ixlanor.memorial.activity;

import com.ixlanor.memorial.activity.prologue.PrefaceActivity;

/**
 * 语音讲解被点击时的回调函数
 */
class PrologueClickListener extends SectionClickListener {

	PrologueClickListener(HomeActivity activity) {
		super(activity, PrefaceActivity.class);
	}
}
