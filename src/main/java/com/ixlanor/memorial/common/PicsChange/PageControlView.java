/*
 * A horizontal row of page dots. Each screen change clears the row and rebuilds count dots, with
 * only the current index drawn as focused. setCount must be called before updateIndicators,
 * because the rebuild loops over the stored count.
 */
package com.ixlanor.memorial.common.PicsChange;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlanor.memorial.R;

public class PageControlView extends LinearLayout implements PageChangeListener {
	// 滚动的图标数目
	private int count;
	private Context context;

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	//获取切换信息时的回调实现函数。
	public void onScrollToScreen(int whichScreen) {
		updateIndicators(whichScreen);
	}

	//根据screen编号更新头标。
	public void updateIndicators(int whichScreen) {
		// Rebuilding every dot each time keeps the row right even after count changes.
		this.removeAllViews();
		for (int i = 0; i < count; ++i) {
			ImageView imageview = new ImageView(context);
			// An index outside 0 to count-1 leaves every dot unfocused.
			if (whichScreen == i) {
				imageview.setImageResource(R.drawable.page_indicator_focused);
			} else {
				imageview.setImageResource(R.drawable.page_indicator);
			}
			imageview.setLayoutParams(new LayoutParams(1, 0));
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Margins are in pixels, giving 16 px between neighbouring dots.
			layoutParams.leftMargin = 8;
			layoutParams.rightMargin = 8;
			imageview.setLayoutParams(layoutParams);
			addView(imageview);
		}
	}

	//设置小标头的总数目
	public void setCount(int count) {
		// Does not redraw; call updateIndicators afterwards.
		this.count = count;
	}
}
