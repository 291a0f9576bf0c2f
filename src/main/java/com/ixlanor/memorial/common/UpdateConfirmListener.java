/*
 * The "download now" button: it closes the confirm dialog and opens the progress dialog, which
 * starts the download.
 */
package com.ixlanor.memorial.common;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	UpdateConfirmListener(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.showProgressDialog();
	}
}
