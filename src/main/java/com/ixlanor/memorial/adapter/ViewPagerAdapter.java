/*
 * PagerAdapter over views that already exist: a page is added to the container when needed and
 * removed when the pager drops it. The view itself is the page key.
 */
package com.ixlanor.memorial.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页的pager适配器：每页一个现成的View
 */
public class ViewPagerAdapter extends PagerAdapter {
	/**
	 * The same View objects come back each time a page is created again; nothing is inflated here.
	 */
	private final List views;

	public ViewPagerAdapter(List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) views.get(position));
		// Returning the view makes it its own key, which isViewFromObject checks by identity.
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; it stays in the list, ready to be added again.
		container.removeView((View) views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
