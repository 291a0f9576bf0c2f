/*
 * Advances the guide when a page's narration ends: it releases the finished clip, then either
 * shows the next page or, after the last one, records isFirstIn=false and closes the guide.
 */
package com.ixlanor.memorial.activity;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

/**
 * 
 * 语音播放完毕后的响应：进入下一页：如果播放最后一页的语音，则进入首页
 * 
 *
 */
final class GuideCompletionListener implements MediaPlayer.OnCompletionListener {
	final GuideActivity guideActivity;
	int page;//记录现在要播放的语音所在的页数
	public GuideCompletionListener(GuideActivity guideActivity, int page) {
		this.guideActivity = guideActivity;
		// Stores the next page, e.g. the clip for page 3 gives 4; page 8 gives 9, which
		// onCompletion treats as past the end.
		this.page = page + 1;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		guideActivity.stopAudio();
		if(page > 8){
			SharedPreferences count = guideActivity.getSharedPreferences("count", guideActivity.MODE_PRIVATE);
			SharedPreferences.Editor countEditor = count.edit();
			countEditor.putBoolean("isFirstIn", false);
			countEditor.commit();
			guideActivity.closeActivity();
		}else{
			guideActivity.viewPager.setCurrentItem(page, true);
		}
		
	}
}
