/*
 * Runs HomeActivity's posted messages. 17 opens nextActivity and 34 resets the figure to a still
 * frame. Any other code, such as the 0 posted from onResume, rebuilds the home screen, starts
 * music unless voiceState is 1 and plays an animation.
 */
package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixlanor.memorial.R;

import java.util.Random;

class HomeHandler extends Handler {

	final HomeActivity activity;
	
	HomeHandler(HomeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 17) {
			Intent intent = new Intent(activity, activity.nextActivity);
			activity.openActivity(intent);
			activity.setWidgetsClickable(true);
		} else if(msg.what == 34){
			activity.manAnimView.setBackgroundResource(R.drawable.man_random01_ani_001_1);
			activity.setWidgetsClickable(true);
		} else {
			activity.setContentView(R.layout.activity_home);
			activity.initHome();
			if (activity.voiceState == 0 || activity.voiceState == 99) {
				activity.startBgMusic();
			}
			if (!activity.introShown) {
				activity.playManAnimation(0);
				activity.introShown = true;
			} else {
				Random random = new Random();
				// nextInt(4) gives 0 to 3 and 0 maps to 1, so animation 1 plays half the time and
				// 2 and 3 a quarter each.
				int index = random.nextInt(4);
				Log.d("取随机数", index + "");
				if (index == 0) {
					activity.playManAnimation(index + 1);
				} else {
					activity.playManAnimation(index);
				}
			}
			// playManAnimation looks up the figure view again on each rebuild, so the click
			// listener is attached anew each time.
			activity.manAnimView.setOnClickListener(new RandomClickListener(this));
		}
	}
}
