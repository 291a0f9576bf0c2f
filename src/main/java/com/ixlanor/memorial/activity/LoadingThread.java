/*
 * Background thread that fetches the system version info and stores it on the splash screen's
 * loader field.
 */
package com.ixlanor.memorial.activity;

import com.ixlanor.memorial.b.SystemInfoFacade;

/**
 * 启动时获取系统版本信息；服务器不可用时为null
 */
class LoadingThread extends Thread {
	final LoddingAcvitity activity;

	LoadingThread(LoddingAcvitity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The network call runs on this thread, not the UI thread; loader holds whatever
		// loadSystemInfo returned.
		activity.loader = SystemInfoFacade.loadSystemInfo();
	}
}
