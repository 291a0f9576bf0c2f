/*
 * Asks for confirmation in an alert dialog when the Chinese button is clicked. The positive button
 * hands off to ChineseConfirmListener, which saves "CN" and switches the locale. The negative
 * button is a DismissDialogListener.
 */
package com.ixlanor.memorial.activity.more;

import android.app.AlertDialog;
import android.view.View;

import com.ixlanor.memorial.R;

class ChineseClickListener implements View.OnClickListener {
	final ChangeLanguageActivity activity;

	ChineseClickListener(ChangeLanguageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.changelag));
		builder.setTitle(activity.getString(R.string.msg_prompt));
		builder.setPositiveButton(R.string.sure,
				new ChineseConfirmListener(this));
		builder.setNegativeButton(R.string.cancle, new DismissDialogListener(this));
		builder.create().show();
	}
}
