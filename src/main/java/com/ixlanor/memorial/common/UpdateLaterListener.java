/*
 * The "later" button: it closes the confirm dialog without downloading and reports downloading as
 * false through message 3.
 */
package com.ixlanor.memorial.common;

import android.content.DialogInterface;

class UpdateLaterListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	UpdateLaterListener(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.downloading = false;
		updater.handler.sendEmptyMessage(3);
	}
}
