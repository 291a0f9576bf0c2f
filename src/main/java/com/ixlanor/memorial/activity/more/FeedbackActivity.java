/*
 * Collects a feedback message. Its onClick either finishes the screen or, for non-blank text,
 * sends the text as a "message" parameter through FeedbackSendTask. Blank text shows a prompt
 * instead. The window pans rather than resizes when the keyboard opens. Touches that reach the
 * activity close the keyboard.
 */
package com.ixlanor.memorial.activity.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.common.MyApplication;
import com.ixlanor.memorial.views.HintEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	private Button feedbackButton;
	private Button submitButton;
	HintEditText contentEdit;

	private void initViews() {

		feedbackButton = (Button) findViewById(R.id.btn_feed_back);
		submitButton = (Button) findViewById(R.id.btn_feed_submit);
		contentEdit = (HintEditText) findViewById(R.id.edt_feedback_content);
		feedbackButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_feed_back:
			this.finish();
			break;
		case R.id.btn_feed_submit:

			// Both checks run on trimmed text, so empty or whitespace-only input shows the
			// empty-content message and sends nothing.
			if (TextUtils.isEmpty(contentEdit.getmEditText().trim())
					|| contentEdit.getmEditText().trim().split("").length <= 0) {
				MyApplication.showMessage(getString(R.string.msg_commit_null));
			} else {

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The value sent is the untrimmed text, so leading and trailing spaces the user
				// typed are kept.
				params.add(new BasicNameValuePair("message", contentEdit.getmEditText().toString()));
				new FeedbackSendTask(this, this, params).execute(new Void[0]);

			}

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_PAN shifts the window so the focused field stays visible when the keyboard opens,
		// instead of resizing the layout.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_feedback);
		initViews();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		try {
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
		return true;
	}
}
