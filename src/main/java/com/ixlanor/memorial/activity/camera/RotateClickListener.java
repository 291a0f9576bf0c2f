/*
 * On each click, rotates the editor's photo by another 90 degrees, and does nothing when no photo
 * was loaded.
 */
package com.ixlanor.memorial.activity.camera;

import android.view.View;

class RotateClickListener implements View.OnClickListener {
  final WaterPhotoActivity activity;

  RotateClickListener(WaterPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.photo != null) {
      activity.rotatePhoto(activity.photo);
    }
  }
}
