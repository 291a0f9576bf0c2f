/*
 * Horizontal pager for images. Each child is measured to the full size of this view and laid out
 * side by side, and the view scrolls by whole widths. A GestureDetector gets every touch; on
 * release, unless a fling has already chosen a screen, the view snaps to the nearest screen.
 * AutoScrollTask is posted every scrollInterval ms while the view is attached, and the callback
 * registered through setScrollToScreenCallback hears of every screen change.
 */
package com.ixlanor.memorial.common.PicsChange;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向图片切换：每个子视图占满一屏，左右滑动切换，并定时切换到下一屏
 */
public class ImageScrollView extends ViewGroup {
	/**
	 * Index of the screen on show; onLayout scrolls back to it after each layout.
	 */
	int currentScreenIndex = 0;
	/** Set by a fling, which has already picked the next screen, so the release does not snap. */
	boolean flinging = false;
	View.OnClickListener clickListener;
	/**
	 * Created on the thread that builds the view, where the auto-scroll task is posted.
	 */
	final Handler handler = new Handler();
	final Runnable autoScrollRunnable = new AutoScrollTask(this);
	/**
	 * Delay in milliseconds before the auto-scroll task runs.
	 */
	final int scrollInterval = 5000;
	private final GestureDetector gestureDetector;
	private PageChangeListener scrollToScreenCallback;

	public ImageScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new ScrollGestureListener(this, context));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every child gets exactly this view's measured size, so each one fills one screen.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 子视图依次横向排开，每个一屏宽
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Example: width 720 puts child 0 at 0–720 and child 1 at 720–1440.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Restores the current screen after a relayout, such as a size change, where widths
		// change.
		scrollTo(currentScreenIndex * width, 0);
	}

	public void scrollToScreen(int whichScreen) {
		currentScreenIndex = whichScreen;
		// No range check: the caller must pass an index between 0 and child count minus 1.
		scrollTo(whichScreen * getWidth(), 0);
		if (scrollToScreenCallback != null) {
			// Called for every change, including a snap back to the same screen.
			scrollToScreenCallback.onScrollToScreen(whichScreen);
		}
	}

	public int getCurrentScreenIndex() {
		return currentScreenIndex;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	void setScrollToScreenCallback(PageChangeListener callback) {
		scrollToScreenCallback = callback;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so a fling can set flinging before this UP is
		// handled.
		gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 松手时停在最近的一屏
			if (!flinging) {
				// Rounds to the nearest screen: width 720 and scrollX 1000 give (1000 + 360) / 720
				// = 1; scrollX 1100 gives 2.
				scrollToScreen((getScrollX() + getWidth() / 2) / getWidth());
			}
			// Reset on every release, so the next gesture starts unflagged.
			flinging = false;
		}
		// Returns true for every event, so this view keeps getting the rest of each gesture.
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Auto-scroll starts only once the view is on screen.
		handler.postDelayed(autoScrollRunnable, scrollInterval);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removed on detach, so the task cannot run on a view that is gone.
		handler.removeCallbacks(autoScrollRunnable);
		super.onDetachedFromWindow();
	}
}
