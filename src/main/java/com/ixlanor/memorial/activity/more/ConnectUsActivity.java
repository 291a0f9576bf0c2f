/*
 * Shows the contact text. onCreate inflates the layout, creates the loading dialog and content
 * view, and binds the back button. Only then does it start ConnectUsLoadTask, which receives this
 * activity with its package-visible contentView, info and loadingDialog fields.
 */
package com.ixlanor.memorial.activity.more;

import android.os.Bundle;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.model.Article;
import com.ixlanor.memorial.views.mButton;

public class ConnectUsActivity extends BaseActivity {
	private mButton backButton;
	TextView contentView;
	Article info;
	LoadingDialog loadingDialog;

	private void initViews() {
		loadingDialog = LoadingDialog.show(this);
		backButton = (mButton) findViewById(R.id.btn_connectus_back);
		contentView = (TextView) findViewById(R.id.tv_connect_content);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new FinishConnectUsListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_connect_us);
		initViews();
		bindListeners();

		// The task starts after initViews, so the loading dialog and content view already exist
		// when it runs.
		new ConnectUsLoadTask(this).execute(new Void[0]);
	}
}
