/*
 * Title bar that inflates title_view into itself and keeps its back button, right image button and
 * title text hidden until a setter turns each one on. Clicks on both buttons pass through one
 * onClick, which picks by view id the listener stored by the matching setter. A button whose
 * listener was never set does nothing when clicked.
 */
package com.ixlanor.memorial.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.ixlanor.memorial.R;

public class TitleView extends FrameLayout implements View.OnClickListener {
	private mButton backButton;
	private ImageButton rightButton;
	private mTextView titleText;
	private OnViewTapListener leftListener;
	private OnViewLongPressListener rightListener;

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor preview nothing is inflated and the child fields stay null, so the
		// setters work only at run time.
		if (!isInEditMode()) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.title_view, this, true);

			backButton = (mButton) findViewById(R.id.btn_common_back);
			backButton.setVisibility(View.INVISIBLE);
			backButton.setOnClickListener(this);

			rightButton = (ImageButton) findViewById(R.id.btn_common_right);
			rightButton.setVisibility(View.INVISIBLE);
			rightButton.setOnClickListener(this);

			titleText = (mTextView) findViewById(R.id.tv_common_title);
			titleText.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * A tap on the right button is passed to the given listener's onViewLongPress; the view's own
	 * long-press handling is not involved.
	 */
	public void setRightButton(int resourceId, OnViewLongPressListener rightListener) {
		rightButton.setImageResource(resourceId);
		rightButton.setVisibility(View.VISIBLE);
		this.rightListener = rightListener;
	}

	public void setLeftButton(OnViewTapListener leftListener) {
		backButton.setVisibility(View.VISIBLE);
		this.leftListener = leftListener;
	}

	/**
	 * Both title setters also make the title visible, since it starts hidden.
	 */
	public void setTitle(int resourceId) {
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(resourceId);
	}

	public void setTitle(String text) {
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_common_back:
			if (leftListener != null) {
				leftListener.onViewTap(v);
			}
			break;
		case R.id.btn_common_right:
			if (rightListener != null) {
				rightListener.onViewLongPress(v);
			}
			break;
		}

	}

}
