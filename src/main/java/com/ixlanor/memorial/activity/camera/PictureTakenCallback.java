/*
 * Turns the captured JPEG bytes into a bitmap held by MyApplication, then opens WaterPhotoActivity
 * with the current watermark index.
 */
package com.ixlanor.memorial.activity.camera;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.ixlanor.memorial.common.MyApplication;

class PictureTakenCallback implements Camera.PictureCallback {
  final WaterCameraActivity activity;

  PictureTakenCallback(WaterCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPictureTaken(byte[] data, Camera camera) {
    ((MyApplication) this.activity.getApplication()).setBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
    Intent intent = new Intent(this.activity.context, WaterPhotoActivity.class);
    intent.putExtra("waterType", this.activity.waterType);
    // Request code 0 differs from REQUEST_PICK_IMAGE, so on return the camera activity only
    // restarts its preview.
    this.activity.startActivityForResult(intent, 0);
  }

}
