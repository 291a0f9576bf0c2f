/*
 * Discards the photo being edited and closes WaterPhotoActivity when clicked.
 */
package com.ixlanor.memorial.activity.camera;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final WaterPhotoActivity activity;

  CancelClickListener(WaterPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.recycleAndFinish();
  }
}
