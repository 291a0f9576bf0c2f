/*
 * Handles the negative button of the switch-to-English confirmation dialog by only dismissing it,
 * so the stored language and both buttons stay unchanged.
 */
package com.ixlanor.memorial.activity.more;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final ChangeLanguageEnglishClickListener parent;
	
	CancelDialogListener(ChangeLanguageEnglishClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
