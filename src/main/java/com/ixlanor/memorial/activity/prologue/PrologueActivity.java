/*
 * Prologue list screen. It shows a loading dialog, sets the title bar with a back button, and
 * hands itself to the ScrollViewByHistory list, whose pull-down refresh reloads the first page
 * through PrologueRefreshListener.
 */
package com.ixlanor.memorial.activity.prologue;

import android.os.Bundle;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.AnimManLeftDialog;
import com.ixlanor.memorial.views.ScrollViewByHistory;
import com.ixlanor.memorial.views.TitleView;

public class PrologueActivity extends BaseActivity {

	private TitleView titleView;
	ScrollViewByHistory historyList;
	private AnimManLeftDialog loadingDialog;

	private void initView() {
		loadingDialog = AnimManLeftDialog.show(this);
		loadingDialog.show();
		titleView=(TitleView) this.findViewById(R.id.title_prologue);
		titleView.setTitle(R.string.txt_prologue_title);
		titleView.setLeftButton(new PrologueBackListener(this));
		historyList=(ScrollViewByHistory) this.findViewById(R.id.scroll_history);
		historyList.init(this);
		// Only pulling down does anything; the listener ignores pulling up.
		historyList.setOnRefreshListener(new PrologueRefreshListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prologue);
		initView();
	}

	
}
