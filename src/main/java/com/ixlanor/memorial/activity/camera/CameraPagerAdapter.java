/*
 * Feeds WaterCameraActivity's prebuilt page views to a ViewPager; each view doubles as its own
 * page key, so isViewFromObject is an identity check.
 */
package com.ixlanor.memorial.activity.camera;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 关于水印相关的pager适配器
 * 
 */
class CameraPagerAdapter extends PagerAdapter {
  final WaterCameraActivity activity;

  CameraPagerAdapter(WaterCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getCount() { 
    return this.activity.pages.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Adds the prebuilt view rather than inflating one; destroyItem removes it from the container,
    // but the list keeps it for reuse.
    container.addView((View) activity.pages.get(position));
    return activity.pages.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) activity.pages.get(position));
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
