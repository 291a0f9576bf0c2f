/*
 * Supplies WaterPhotoActivity's five prebuilt watermark views to its ViewPager, using each view as
 * its own page key so isViewFromObject is an identity comparison.
 */
package com.ixlanor.memorial.activity.camera;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 关于水印相关的pager适配器
 * 
 */
class WaterPhotoPagerAdapter extends PagerAdapter {
  final WaterPhotoActivity activity;

  WaterPhotoPagerAdapter(WaterPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return this.activity.pages.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    container.addView((View) this.activity.pages.get(position));
    return this.activity.pages.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Only detaches the view from the container; it stays in pages and is added again when the
    // page returns.
    container.removeView((View) this.activity.pages.get(position));
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

}
