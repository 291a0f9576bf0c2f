/*
 * Handler that leaves the splash screen. Any message it gets starts HomeActivity and finishes the
 * splash; the message's content is ignored.
 */
package com.ixlanor.memorial.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 加载完成后进入首页并关闭启动页
 */
class LoadingHandler extends Handler {
	final LoddingAcvitity activity;

	LoadingHandler(LoddingAcvitity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Plain startActivity is used here, so no slide animation from BaseActivity applies.
		activity.startActivity(new Intent(activity, HomeActivity.class));
		activity.finish();
	}
}
