/*
 * Cancel button of the progress dialog: it closes the dialog, asks the download loop to stop, and
 * reports the result through message 3.
 */
package com.ixlanor.memorial.common;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	CancelDownloadListener(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The loop sees this only at its next condition check, so the chunk already in progress
		// still finishes.
		updater.cancelled = true;
		updater.downloading = false;
		updater.handler.sendEmptyMessage(3);
	}
}
