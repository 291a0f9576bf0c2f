/*
 * Shows the service text. onCreate inflates the layout, creates the loading dialog, finds the
 * views and binds the back button. It then starts TalkServiceLoadTask, which receives this
 * activity with its package-visible contentView, info and loadingDialog. For English, the logo's
 * layout is adjusted before loading.
 */
package com.ixlanor.memorial.activity.more;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.model.Article;
import com.ixlanor.memorial.views.mButton;

public class TalkServiceActivity extends BaseActivity {
	private mButton backButton;
	TextView contentView;
	Article info;
	private ImageView logoView;
	LoadingDialog loadingDialog;
	/**
	 * Read once when the activity object is constructed, so it reflects the language at that
	 * moment.
	 */
	String language = MyApplication.getLanguage();

	private void initViews() {
		loadingDialog = LoadingDialog.show(this);
		backButton = (mButton) findViewById(R.id.btn_talkservice_back);
		contentView = (TextView) findViewById(R.id.tv_talk_service_content);
		logoView = (ImageView) findViewById(R.id.imageView2);
		// For "EN", the logo's layout params from the XML are replaced with wrap-content size and
		// a fixed 59-pixel left margin; other languages keep the XML layout.
		if (language.equals("EN")) {
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rl.setMargins(59, 0, 0, 0);
			logoView.setLayoutParams(rl);
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(new FinishTalkServiceListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talk_service);

		initViews();
		bindListeners();

		new TalkServiceLoadTask(this).execute(new Void[0]);
	}
}
