/*
 * Compound view that inflates an EditText together with a label showing how many characters may
 * still be typed. The limit comes from android:maxLength in XML. Only the two-argument
 * constructor, which is used when inflating from XML, finds editText and hintView and wires the
 * filter and watcher. The other constructors only call super, so getmEditText and setmEditText
 * need an instance built from XML. onTextChanged refreshes the label after every edit.
 */
package com.ixlanor.memorial.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.memorial.R;

public class HintEditText extends RelativeLayout implements TextWatcher {
	private EditText editText;
	private TextView hintView;
	private RelativeLayout rootView;
	private int maxLength = 0;

	public HintEditText(final Context context) {
		super(context);
	}

	public HintEditText(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public HintEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		final TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.HintEditText);
		// Reads android:maxLength and defaults to 0. A limit of 0 makes LengthFilter
		// reject all input.
		maxLength = typed.getInt(R.styleable.HintEditText_android_maxLength, 0);
		typed.recycle();

		final LayoutInflater inflater = LayoutInflater.from(context);
		rootView = (RelativeLayout) inflater.inflate(R.layout.custom_edittext, this, true);

		editText = (EditText) rootView.findViewById(R.id.edt_feedback);
		hintView = (TextView) rootView.findViewById(R.id.txt_large_size);
		// The counter starts at the full limit, for example 200 when android:maxLength is 200.
		hintView.setHint("还可输入" + maxLength + "字");

		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		// Registering this view as its own watcher keeps the counter in step with each edit.
		editText.addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(final Editable s) {

	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

	}

	/**
	 * Returns the current text as a String.
	 */
	public String getmEditText() {
		return editText.getText().toString();
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// Remaining = maxLength minus the current length: with a limit of 200 and 35 characters
		// typed, the label shows 165.
		hintView.setHint("还可输入" + (maxLength - s.toString().length()) + "字");
	}

	/**
	 * setText fires the watcher, so the counter is refreshed for the new text too.
	 */
	public void setmEditText(final String text) {
		editText.setText(text);
	}

}
