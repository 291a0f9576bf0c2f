/*
 * Keeps WaterCameraActivity's waterType equal to the selected pager page, so the next capture or
 * pick carries that watermark index; scroll callbacks are ignored.
 */
package com.ixlanor.memorial.activity.camera;

import android.support.v4.view.ViewPager;

class WaterCameraPageListener implements ViewPager.OnPageChangeListener {
  final WaterCameraActivity activity;

  WaterCameraPageListener(WaterCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    activity.waterType = position;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
