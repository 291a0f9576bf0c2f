/*
 * Shows the traffic guidance text. onCreate inflates the layout, creates the loading dialog and
 * content view, and binds the back button. It then starts TrafficLoadTask, which fills contentView
 * and info and dismisses loadingDialog, the package-visible fields shared with it.
 */
package com.ixlanor.memorial.activity.more;

import android.os.Bundle;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.model.Article;
import com.ixlanor.memorial.views.mButton;

public class TrafficGuidanceActivity extends BaseActivity {
	private mButton backButton;
	TextView contentView;
	Article info;
	LoadingDialog loadingDialog;

	private void initViews() {
		loadingDialog = LoadingDialog.show(this);
		backButton = (mButton) findViewById(R.id.btn_traffic_back);
		contentView = (TextView) findViewById(R.id.tv_traffic_content);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new FinishTrafficGuidanceListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_traffic_guidance);
		initViews();
		bindListeners();

		// The task starts after initViews, because its onPreExecute shows loadingDialog right away
		// and would fail if the dialog were still null.
		new TrafficLoadTask(this).execute(new Void[0]);
	}

}
