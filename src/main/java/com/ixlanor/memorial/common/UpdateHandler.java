/*
 * Message loop for AppUpdater, running on the thread that built it. It turns the download thread's
 * what codes into UI work: 1 sets the bar, 2 installs the apk, and 3 reports to the callback.
 */
package com.ixlanor.memorial.common;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final AppUpdater updater;

	UpdateHandler(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			updater.progressBar.setProgress(updater.progress);
			break;
		case 2:
			updater.installApk();
			break;
		case 3:
			// With no callback set, the report is dropped.
			if (updater.callback != null)
				updater.callback.onUpdateResult(updater.downloading);
			break;
		default:
			break;
		}
	}
}
