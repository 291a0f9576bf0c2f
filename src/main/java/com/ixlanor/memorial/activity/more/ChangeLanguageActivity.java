/*
 * Lets the user choose English or Chinese. The current choice comes from the "language" key in the
 * private "count" preferences, defaulting to "CN". The button for that language is made
 * unclickable and drawn with the pressed background. onCreate creates the editor before binding
 * listeners, because the confirm listeners write through preferencesEditor and restyle
 * englishButton and chineseButton directly; that is why those fields are package-visible. Each
 * language click goes through a confirmation dialog built by its click listener class.
 */
package com.ixlanor.memorial.activity.more;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.views.mButton;

public class ChangeLanguageActivity extends BaseActivity {
	private mButton backButton;
	mButton englishButton;
	mButton chineseButton;

	private boolean firstLaunch = true;
	private SharedPreferences preferences;
	/**
	 * Shared with EnglishConfirmListener and ChineseConfirmListener, which put the new language
	 * through it and commit.
	 */
	SharedPreferences.Editor preferencesEditor;

	@SuppressWarnings("unused")
	private String defaultLanguage = "";

	private void updateLanguageButtons() {
		if (firstLaunch) {
			firstLaunch = false;
		}

		// Only an exact "EN" selects English; any other stored value falls into the Chinese branch
		// below.
		String language = preferences.getString("language", "CN");

		backButton = (mButton) findViewById(R.id.btn_changelanguage_back);
		englishButton = (mButton) findViewById(R.id.btn_changelanguage_en);
		chineseButton = (mButton) findViewById(R.id.btn_changelanguage_cn);

		if (language.equals("EN")) {
			englishButton.setClickable(false);
			englishButton.setBackgroundResource(R.drawable.bg_more_item_p);
			chineseButton.setClickable(true);
			chineseButton.setBackgroundResource(R.drawable.bg_more_item_n);
		} else {
			englishButton.setClickable(true);
			englishButton.setBackgroundResource(R.drawable.bg_more_item_n);
			chineseButton.setClickable(false);
			chineseButton.setBackgroundResource(R.drawable.bg_more_item_p);
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(new ChangeLanguageBackListener(this));
		englishButton.setOnClickListener(new ChangeLanguageEnglishClickListener(this));
		chineseButton.setOnClickListener(new ChineseClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_language);

		preferences = getSharedPreferences("count", MODE_PRIVATE);
		preferencesEditor = preferences.edit();

		updateLanguageButtons();
		bindListeners();
	}

}
