/*
 * Callback that receives the index of the screen just scrolled to; PageControlView implements it,
 * and ScrollImage registers it on its scroll view.
 */
package com.ixlanor.memorial.common.PicsChange;

interface PageChangeListener {
	/**
	 * 切换界面时的回调函数,幕布范围：0~imagescrollview.getChildCount() - 1
	 * 
	 * 幕布:Screen 切换:Scroll
	 */
	public void onScrollToScreen(int whichScreen);
}
