/*
 * Ties the camera's lifetime to WaterCameraActivity's preview surface. Creation opens the camera
 * and starts the preview, a size change edits the activity's parameter object, and destruction
 * releases the camera.
 */
package com.ixlanor.memorial.activity.camera;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

class SurfaceCallback implements SurfaceHolder.Callback {
  final WaterCameraActivity activity;

  SurfaceCallback(WaterCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width,
      int height) {
    // Runs after surfaceCreated, so camera is already set; the values use the surface size, 5 fps
    // and JPEG quality 80.
    this.activity.parameters = this.activity.camera.getParameters();
    this.activity.parameters.setPictureFormat(PixelFormat.JPEG);
    this.activity.parameters.setPreviewSize(width, height);
    this.activity.parameters.setPreviewFrameRate(5);
    this.activity.parameters.setPictureSize(width, height);
    this.activity.parameters.setJpegQuality(80);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // 打开摄像头并按屏幕方向设置预览方向
    try {
      this.activity.camera = Camera.open();
      this.activity.camera.setPreviewDisplay(holder);
      // Degrees come from getDisplayRotation, e.g. 90 for an unrotated display.
      this.activity.camera.setDisplayOrientation(WaterCameraActivity.getDisplayRotation(this.activity));
      this.activity.camera.startPreview();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // 如果camera不为null，释放摄像头
    if (this.activity.camera != null) {
      this.activity.camera.release();
      // Nulling the field makes the activity's null checks skip release and capture.
      this.activity.camera = null;
    }
  }

}
