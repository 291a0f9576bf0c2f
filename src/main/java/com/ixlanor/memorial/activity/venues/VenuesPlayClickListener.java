/*
 * Advances the venues narration by one part per click, cycling currentPart through -1, 0, 1, 2, 3
 * and back to -1. Each step swaps in the next audio clip for the chosen language, loads the
 * matching picture pair, restarts the typewriter text with the next typing thread and records the
 * new part; the last step and the wrap-around also change the next button's image.
 */
package com.ixlanor.memorial.activity.venues;

import android.media.MediaPlayer;
import android.view.View;

import com.ixlanor.memorial.R;

class VenuesPlayClickListener implements View.OnClickListener {

	final VenuesActivity	activity;

	VenuesPlayClickListener(VenuesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// currentPart names the part just started, not the one about to play: from -1 a click
		// plays venues_1 or venues_en_1, loads picsSet1, starts typing thread one and sets
		// currentPart to 0.
		switch (activity.currentPart) {
		case 0: {// 播放第二段解说内容
			// The old player is released before a new one is assigned, freeing its native
			// resources; the new reference then replaces the released one.
			activity.mediaPlayer.release(); // 清空MediaPlayer里的资源
			// languageIndex 0 selects the venues_N clip and 1 selects venues_en_N.
			if (activity.languageIndex == 0)
				activity.mediaPlayer = MediaPlayer.create(activity, R.raw.venues_2);// 重新设置要播放的音频
			else if (activity.languageIndex == 1)
				activity.mediaPlayer = MediaPlayer.create(activity, R.raw.venues_en_2);

			activity.mediaPlayer.start();
			activity.playAnimation.start();
			// The completion listener only stops the animation; it does not advance to the next
			// part.
			activity.mediaPlayer.setOnCompletionListener(new VenuesStepTwoCompletionListener(this));

			// 加载图片
			activity.bitmaps.clear();
			activity.loadPics(activity.picsSet2[0], activity.picsSet2[1]);

			// 开启第二段文字输出打字线程
			activity.typing1 = false;
			activity.detailContent.setText("");
			// charIndex restarts at 1, the prefix length VenuesTextHandler shows for the new part,
			// so typing starts from that part's beginning.
			activity.charIndex = 1;
			activity.typing2 = true;
			new VenuesTypingThreadTwo(activity).start();
			activity.currentPart = 1;
			break;
		}
		case 1: {// 播放第三段解说内容
			activity.mediaPlayer.release();// 清空MediaPlayer里的资源
			if (activity.languageIndex == 0)
				activity.mediaPlayer = MediaPlayer.create(activity, R.raw.venues_3);// 重新设置要播放的音频
			else if (activity.languageIndex == 1)
				activity.mediaPlayer = MediaPlayer.create(activity, R.raw.venues_en_3);
			activity.mediaPlayer.start();
			activity.playAnimation.start();
			activity.mediaPlayer.setOnCompletionListener(new VenuesStepThreeCompletionListener(this));

			// 加载图片
			activity.bitmaps.clear();
			activity.loadPics(activity.picsSet3[0], activity.picsSet3[1]);

			// 开启第三段文字输出打字线程
			activity.typing2 = false;
			activity.detailContent.setText("");
			activity.charIndex = 1;
			activity.typing3 = true;
			new VenuesTypingThreadThree(activity).start();
			activity.currentPart = 2;
			break;
		}
		case 2: {// 播放第四段解说内容
			activity.mediaPlayer.release();// 清空MediaPlayer里的资源
			if (activity.languageIndex == 0)
				activity.mediaPlayer = MediaPlayer.create(activity, R.raw.venues_4);// 重新设置要播放的音频
			else if (activity.languageIndex == 1)
				activity.mediaPlayer = MediaPlayer.create(activity, R.raw.venues_en_4);
			activity.mediaPlayer.start();
			activity.playAnimation.start();
			activity.mediaPlayer.setOnCompletionListener(new VenuesStepFourCompletionListener(this));

			// 加载图片
			activity.bitmaps.clear();
			activity.loadPics(activity.picsSet4[0], activity.picsSet4[1]);

			// 开启第四段文字输出打字线程
			activity.typing3 = false;
			activity.detailContent.setText("");
			activity.charIndex = 1;
			activity.typing4 = true;
			new VenuesTypingThreadFour(activity).start();
			activity.currentPart = 3;
			break;
		}
		case 3: {// 播放第五段解说内容
			activity.mediaPlayer.release();// 清空MediaPlayer里的资源
			if (activity.languageIndex == 0)
				activity.mediaPlayer = MediaPlayer.create(activity, R.raw.venues_5);// 重新设置要播放的音频
			else if (activity.languageIndex == 1)
				activity.mediaPlayer = MediaPlayer.create(activity, R.raw.venues_en_5);
			activity.mediaPlayer.start();
			activity.playAnimation.start();
			activity.mediaPlayer.setOnCompletionListener(new VenuesStepFiveCompletionListener(this));

			// 加载图片
			activity.bitmaps.clear();
			activity.loadPics(activity.picsSet5[0], activity.picsSet5[1]);

			// 开启第五段文字输出打字线程
			activity.typing4 = false;
			activity.detailContent.setText("");
			activity.charIndex = 1;
			activity.typing5 = true;
			new VenuesTypingThreadFive(activity).start();
			// After the fifth part currentPart becomes -1, so the next click starts again from
			// part one, and the button switches to its bg_renext image.
			activity.currentPart = -1;
			if (activity.languageIndex == 0)
				activity.nextButton.setImageResource(R.drawable.bg_renext_cn);
			else if (activity.languageIndex == 1)
				activity.nextButton.setImageResource(R.drawable.bg_renext_en);
			break;
		}
		case -1: {// 播放第一段解说内容
			activity.mediaPlayer.release(); // 清空MediaPlayer里的资源
			if (activity.languageIndex == 0)
				activity.mediaPlayer = MediaPlayer.create(activity, R.raw.venues_1);// 重新设置要播放的音频
			else if (activity.languageIndex == 1)
				activity.mediaPlayer = MediaPlayer.create(activity, R.raw.venues_en_1);
			activity.mediaPlayer.start();
			activity.playAnimation.start();
			activity.mediaPlayer.setOnCompletionListener(new VenuesStepOneCompletionListener(this));

			// 加载图片
			activity.bitmaps.clear();
			activity.loadPics(activity.picsSet1[0], activity.picsSet1[1]);

			// 开启第一段文字输出打字线程
			activity.typing5 = false;
			activity.detailContent.setText("");
			activity.charIndex = 1;
			activity.typing1 = true;
			new VenuesTypingThreadOne(activity).start();
			activity.currentPart = 0;
			// Restores the bg_next button image after the wrap-around had switched it to
			// bg_renext.
			if (activity.languageIndex == 0)
				activity.nextButton.setImageResource(R.drawable.bg_next_cn);
			else if (activity.languageIndex == 1)
				activity.nextButton.setImageResource(R.drawable.bg_next_en);
			break;
		}
		}
	}

}
