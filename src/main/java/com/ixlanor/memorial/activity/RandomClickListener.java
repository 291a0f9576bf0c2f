/*
 * Replays a random figure animation when the figure is tapped, first clearing the still-frame
 * background that message 34 set; index 0 maps to 1, so only animations 1 to 3 play.
 */
package com.ixlanor.memorial.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.Random;

class RandomClickListener implements View.OnClickListener {
	
	final HomeHandler handler;

	RandomClickListener(HomeHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View view) {
		handler.activity.manAnimView.setBackgroundColor(Color.TRANSPARENT);
		Random random = new Random();
		int index = random.nextInt(4);
		Log.d("取随机数", index + "");
		if (index == 0) {
			handler.activity.playManAnimation(index + 1);
		} else {
			handler.activity.playManAnimation(index);
		}
	}
	
}
