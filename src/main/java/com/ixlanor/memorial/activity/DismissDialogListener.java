/*
 * Cancel handler for HomeActivity's exit prompt; it only dismisses the dialog and leaves the
 * activity as it was.
 */
package com.ixlanor.memorial.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	DismissDialogListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		}
}
