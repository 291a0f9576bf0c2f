package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.media.MediaPlayer;

import com.ixlanor.memorial.common.MyApplication;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

	final HomeActivity activity;

	VideoErrorListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// A failed video skips the white fade and goes straight to GuideActivity. Both flags are
		// cleared as in TransitionEndListener, so Home is rebuilt when the guide closes.
		MyApplication.setReady(false);
		activity.showIntro = false;
		activity.intent = new Intent(activity,
				GuideActivity.class);
		activity.openActivity(activity.intent);
		return false;
	}
}
