/*
 * Bottom widget that inflates widget_txt_bottom into itself and shows two icon images and a title,
 * with the first icon and the title brought to the front. Only the first icon has a click handler.
 * Its clicks reach the OnViewSelectListener given in setIcons, and only while clickEnabled is
 * true.
 */
package com.ixlanor.memorial.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.memorial.R;

public class WidgetByTxtBottom extends FrameLayout implements View.OnClickListener {

	private ImageView homeIcon;
	private ImageView homeIcon2;
	private TextView titleText;
	private OnViewSelectListener clickListener;
	private boolean clickEnabled = true;

	public WidgetByTxtBottom(Context context) {
		this(context, null);
	}

	public WidgetByTxtBottom(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WidgetByTxtBottom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor preview nothing is inflated and the fields stay null.
		if (!isInEditMode()) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.widget_txt_bottom, this, true);

			homeIcon = (ImageView) findViewById(R.id.iv_widget_home);
			homeIcon.bringToFront();
			
			homeIcon2 = (ImageView) findViewById(R.id.iv_widget_home2);
			
			homeIcon.setOnClickListener(this);
			
			titleText = (TextView) findViewById(R.id.tv_widget_home);
			titleText.bringToFront();
		}

	}

	public void setIcons(int resAH, int resIH, OnViewSelectListener clickListener) {
		homeIcon.setImageResource(resAH);
		// The second icon only displays an image; no click on it is forwarded.
		homeIcon2.setImageResource(resIH);
		this.clickListener = clickListener;
	}

	@Override
	public void setClickable(boolean clickable) {
		// The flag is checked in onClick because the icon's clicks arrive there directly; setting
		// it false stops forwarding even though the icon keeps its click handler.
		clickEnabled = clickable;
		super.setClickable(clickable);
	}

	/**
	 * Replaces only the front icon's image and leaves the stored listener as it is.
	 */
	public void setIvHomeIcon(int iconId) {
		homeIcon.setImageResource(iconId);
	}

	public void setTitle(int resourceId) {
		titleText.setText(resourceId);
	}

	public void setTitle(String text) {
		titleText.setText(text);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.iv_widget_home:
			if (clickListener != null && clickEnabled) {
				clickListener.onViewSelect(v);
			}
			break;
		default:
			break;
		}
	}
}
