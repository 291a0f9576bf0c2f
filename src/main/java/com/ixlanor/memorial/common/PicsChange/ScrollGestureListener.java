/*
 * Gesture handling for ImageScrollView. A drag scrolls the content but stays within the bounds of
 * its screens. A fast horizontal fling jumps to the previous or next screen, wrapping at both
 * ends, and sets the view's flinging flag. A single tap is passed on to the view's click listener.
 */
package com.ixlanor.memorial.common.PicsChange;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

class ScrollGestureListener implements GestureDetector.OnGestureListener {
	final ImageScrollView scrollView;
	final Context context;

	ScrollGestureListener(ImageScrollView scrollView, Context context) {
		this.scrollView = scrollView;
		this.context = context;
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// Flings slower than the system minimum velocity are ignored.
		if (Math.abs(velocityX) > ViewConfiguration.get(context)
				.getScaledMinimumFlingVelocity()) {
			// A positive velocity moves to the previous screen; with 4 children, index 0 goes to
			// (0-1+4)%4 = 3.
			if (velocityX > 0.0F && scrollView.currentScreenIndex >= 0) {
				scrollView.flinging = true;
				scrollView.scrollToScreen((scrollView.currentScreenIndex - 1 + scrollView.getChildCount())
						% scrollView.getChildCount());
			} else if (velocityX < 0.0F
					&& scrollView.currentScreenIndex <= scrollView.getChildCount() - 1) {
				scrollView.flinging = true;
				// Adding getChildCount before the modulo keeps the result non-negative; with 4
				// children, index 3 goes to (3+1+4)%4 = 0.
				scrollView.scrollToScreen((scrollView.currentScreenIndex + 1 + scrollView.getChildCount())
						% scrollView.getChildCount());
			}
		}
		// Always reports the fling as consumed, even if it was too slow to act on.
		return true;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// Scrolling stays between 0 and width times (children-1); for example, width 480 with 3
		// children allows up to 960.
		if ((distanceX > 0.0F && scrollView.getScrollX() < scrollView.getWidth()
				* (scrollView.getChildCount() - 1))
				|| (distanceX < 0.0F && scrollView.getScrollX() > 0))
			scrollView.scrollBy((int) distanceX, 0);
		return true;
	}

	public void onShowPress(MotionEvent e) {
	}

	
	// 单击事件
	public boolean onSingleTapUp(MotionEvent e) {
		// With no listener set, a tap does nothing.
		if (scrollView.clickListener != null)
			scrollView.clickListener.onClick(scrollView);
		return false;
	}
}
