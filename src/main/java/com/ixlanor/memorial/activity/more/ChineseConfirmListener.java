/*
 * Applies the switch to Chinese once it is confirmed. It stores "CN", makes the English button
 * clickable and drawn normal, and makes the Chinese button unclickable and drawn pressed. It then
 * sets the base context's resource locale to Chinese and raises ApiUrls.languageChanged. Finally
 * it reruns the activity's onCreate, so the layout is inflated again with the new strings.
 */
package com.ixlanor.memorial.activity.more;

import android.content.DialogInterface;
import android.content.res.Configuration;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.ApiUrls;

import java.util.Locale;

class ChineseConfirmListener implements DialogInterface.OnClickListener {
	final ChineseClickListener parent;
	
	ChineseConfirmListener(ChineseClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.preferencesEditor.putString("language", "CN");
		// commit writes synchronously, so the rerun onCreate reads "CN" back in
		// updateLanguageButtons.
		parent.activity.preferencesEditor.commit();
		parent.activity.englishButton.setClickable(true);
		parent.activity.englishButton.setBackgroundResource(R.drawable.bg_more_item_n);
		parent.activity.chineseButton.setClickable(false);
		parent.activity.chineseButton.setBackgroundResource(R.drawable.bg_more_item_p);
		Configuration configuration = parent.activity.getBaseContext().getResources().getConfiguration();
		configuration.locale = Locale.CHINESE;
		parent.activity.getBaseContext().getResources().updateConfiguration(configuration,
				parent.activity.getBaseContext().getResources().getDisplayMetrics());
		// MoreActivity checks this flag in onResume and rebuilds its own screen when the flag is
		// set.
		ApiUrls.languageChanged = true;
		parent.activity.onCreate(null);
	}
}
