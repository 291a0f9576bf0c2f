/*
 * Auto-advance step for ImageScrollView. It moves to the next screen, wrapping back to the first,
 * then reposts the view's autoScrollRunnable after scrollInterval so the advance repeats.
 */
package com.ixlanor.memorial.common.PicsChange;

class AutoScrollTask implements Runnable {
	final ImageScrollView scrollView;

	AutoScrollTask(ImageScrollView imageScrollView) {
		scrollView = imageScrollView;
	}

	public void run() {
		// With 3 children, index 2 gives 0; there must be at least one child, since taking a
		// modulo by zero throws.
		int curScreen = (1 + scrollView.currentScreenIndex)
				% scrollView.getChildCount();
		scrollView.scrollToScreen(curScreen);
		scrollView.handler.postDelayed(scrollView.autoScrollRunnable, scrollView.scrollInterval);
	}
}
