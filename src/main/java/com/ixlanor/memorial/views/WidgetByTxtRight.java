/*
 * Right widget that inflates widget_txt_right into itself and shows a main icon, a camera bubble
 * icon and a title brought to the front. Clicks on either icon go to the same
 * OnViewDismissListener stored by setIcons, which can tell them apart only by the view passed in.
 * Nothing is forwarded until setIcons has stored a listener, or while clickEnabled is false.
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

public class WidgetByTxtRight extends FrameLayout implements View.OnClickListener {

	private ImageView homeIcon;
	private ImageView cameraBubbleIcon;
	private TextView titleText;
	private OnViewDismissListener clickListener;
	private boolean clickEnabled = true;

	public WidgetByTxtRight(Context context) {
		this(context, null);
	}

	public WidgetByTxtRight(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WidgetByTxtRight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor preview nothing is inflated and the fields stay null.
		if (!isInEditMode()) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.widget_txt_right, this, true);

			homeIcon = (ImageView) findViewById(R.id.iv_widget_home);
			cameraBubbleIcon = (ImageView) findViewById(R.id.iv_xiangjipao);
			
			homeIcon.setOnClickListener(this);
			cameraBubbleIcon.setOnClickListener(this);
			
			titleText = (TextView) findViewById(R.id.tv_widget_home);
			titleText.bringToFront();
		}

	}

	public void setIcons(int resAH, int resIH, OnViewDismissListener clickListener) {
		homeIcon.setImageResource(resAH);
		cameraBubbleIcon.setImageResource(resIH);
		this.clickListener = clickListener;
	}

	@Override
	public void setClickable(boolean clickable) {
		// This flag blocks forwarding from both icons, which keep their own click handlers.
		clickEnabled = clickable;
		super.setClickable(clickable);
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
				clickListener.onViewDismiss(v);
			}
			break;
		// The camera bubble icon takes the same path as the main icon, so both reach the listener
		// the same way.
		case R.id.iv_xiangjipao:
			if (clickListener != null && clickEnabled) {
				clickListener.onViewDismiss(v);
			}
			break;
		default:
			break;
		}
	}
}
