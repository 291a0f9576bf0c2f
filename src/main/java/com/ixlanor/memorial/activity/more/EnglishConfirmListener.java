/*
 * Applies the switch to English once it is confirmed. It stores "EN", makes the English button
 * unclickable and drawn pressed, and makes the Chinese button clickable and drawn normal. It then
 * sets the base context's resource locale to English, raises ApiUrls.languageChanged and reruns
 * the activity's onCreate to inflate the layout with English strings.
 */
package com.ixlanor.memorial.activity.more;

import android.content.DialogInterface;
import android.content.res.Configuration;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.ApiUrls;

import java.util.Locale;

class EnglishConfirmListener implements DialogInterface.OnClickListener {
	final ChangeLanguageEnglishClickListener parent;
	
	EnglishConfirmListener(ChangeLanguageEnglishClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		parent.activity.preferencesEditor.putString("language", "EN");
		// commit writes synchronously, so updateLanguageButtons in the rerun onCreate already
		// reads "EN".
		parent.activity.preferencesEditor.commit();
		parent.activity.englishButton.setClickable(false);
		parent.activity.englishButton.setBackgroundResource(R.drawable.bg_more_item_p);
		parent.activity.chineseButton.setClickable(true);
		parent.activity.chineseButton.setBackgroundResource(R.drawable.bg_more_item_n);
		Configuration configuration = parent.activity.getBaseContext().getResources().getConfiguration();
		configuration.locale = Locale.ENGLISH;
		parent.activity.getBaseContext().getResources().updateConfiguration(configuration,
				parent.activity.getBaseContext().getResources().getDisplayMetrics());
		// MoreActivity checks this flag in onResume and rebuilds its screen when it is set.
		ApiUrls.languageChanged = true;
		parent.activity.onCreate(null);
	}
}
