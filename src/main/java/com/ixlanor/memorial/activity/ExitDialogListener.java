/*
 * Confirm handler for the exit prompt: it dismisses the dialog and ends the app by killing its own
 * process.
 */
package com.ixlanor.memorial.activity;

import android.content.DialogInterface;

/**
 * 退出提示的回调
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	ExitDialogListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
}
