/*
 * Asks for confirmation in an alert dialog when the English button is clicked. The positive button
 * hands off to EnglishConfirmListener, which saves the choice and switches the locale. The
 * negative button only dismisses, through CancelDialogListener.
 */
package com.ixlanor.memorial.activity.more;

import android.app.AlertDialog;
import android.view.View;

import com.ixlanor.memorial.R;

class ChangeLanguageEnglishClickListener implements View.OnClickListener {
	final ChangeLanguageActivity activity;

	ChangeLanguageEnglishClickListener(ChangeLanguageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.changelag));
		builder.setTitle(activity.getString(R.string.msg_prompt));
		builder.setPositiveButton(R.string.sure,
				new EnglishConfirmListener(this));
		builder.setNegativeButton(R.string.cancle, new CancelDialogListener(this));
		builder.create().show();
	}
}
