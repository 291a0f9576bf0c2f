/*
 * Shows the buying-guide article. onCreate binds the back button and content view, wires the back
 * listener, and then starts BuyingGuideLoadTask. That task fetches the article and writes it into
 * the package-visible guide and contentText fields, and it also shows and dismisses loadingDialog.
 */
package com.ixlanor.memorial.activity.product;

import android.os.Bundle;
import android.widget.TextView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.common.LoadingDialog;
import com.ixlanor.memorial.model.Article;
import com.ixlanor.memorial.views.mButton;

public class BuyingGuideActivity extends BaseActivity {

	Article guide;
	
	private mButton backButton;
	TextView contentText;
	
	LoadingDialog loadingDialog;
	private AnimManLeftDialog progressDialog;
	
	private void initViews() {
		loadingDialog = LoadingDialog.show(this);

		progressDialog = AnimManLeftDialog.show(this);
		progressDialog.show();
		
		backButton = (mButton) findViewById(R.id.btn_buy_guide_back);
		contentText = (TextView) findViewById(R.id.tv_buy_guide_content);
		

	}

	private void initListeners() {
		backButton.setOnClickListener(new BuyingGuideBackListener(this));
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buying_guide);
		
		initViews();
		initListeners();
		
		// The task is started only after initViews, because it uses contentText and loadingDialog
		// as soon as it runs.
		new BuyingGuideLoadTask(this).execute(new Void[0]);

	}

}
