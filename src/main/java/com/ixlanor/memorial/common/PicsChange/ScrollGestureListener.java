package com.ixlanor.memorial.common.PicsChange;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

class ScrollGestureListener implements GestureDetector.OnGestureListener {
	final ImageScrollView scrollView;
	final Context context;

	ScrollGestureListener(ImageScrollView imagescrollview, Context context) {
		scrollView = imagescrollview;
		this.context = context;
	}

	public boolean onDown(MotionEvent motionevent) {
		return false;
	}

	public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1,
			float velocityX, float velocityY) {
		if (Math.abs(velocityX) > ViewConfiguration.get(context)
				.getScaledMinimumFlingVelocity()) {
			if (velocityX > 0.0F && scrollView.currentScreenIndex >= 0) {
				scrollView.flinging = true;
				scrollView.scrollToScreen((scrollView.currentScreenIndex - 1 + scrollView.getChildCount())
						% scrollView.getChildCount());
			} else if (velocityX < 0.0F
					&& scrollView.currentScreenIndex <= scrollView.getChildCount() - 1) {
				scrollView.flinging = true;
				scrollView.scrollToScreen((scrollView.currentScreenIndex + 1 + scrollView.getChildCount())
						% scrollView.getChildCount());
			}
		}
		return true;
	}

	public void onLongPress(MotionEvent motionevent) {
	}

	public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1,
			float distanceX, float distanceY) {
		if ((distanceX > 0.0F && scrollView.getScrollX() < scrollView.getWidth()
				* (scrollView.getChildCount() - 1))
				|| (distanceX < 0.0F && scrollView.getScrollX() > 0))
			scrollView.scrollBy((int) distanceX, 0);
		return true;
	}

	public void onShowPress(MotionEvent motionevent) {
	}

	
	// 单击事件
	public boolean onSingleTapUp(MotionEvent motionevent) {
		if (scrollView.clickListener != null)
			scrollView.clickListener.onClick(scrollView);
		return false;
	}
}
