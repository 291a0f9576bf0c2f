/*
 * Copies the selected pager page into WaterPhotoActivity's waterType, which SaveClickListener puts
 * in its key to skip repeat saves; scroll callbacks do nothing.
 */
package com.ixlanor.memorial.activity.camera;

import android.support.v4.view.ViewPager;

class WaterPhotoPageListener implements ViewPager.OnPageChangeListener {
  final WaterPhotoActivity activity;

  WaterPhotoPageListener(WaterPhotoActivity activity) {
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
