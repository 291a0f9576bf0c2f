/*
 * Runs the relic scanner. When the preview surface exists it opens the shared CameraManager
 * camera, works out a centred square crop of the frame and creates a CaptureHandler; onPause stops
 * that handler and releases the camera. A decoded text comes back through handleDecode, which
 * passes it to RelicFetchTask to look up off the main thread. If the camera cannot be opened, a
 * dialog runs FinishListener on its button or on cancel, and since no handler then exists,
 * getHandler returns null.
 */
package com.zbar.lib;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.BaseActivity;
import com.ixlanor.memorial.activity.artifacts.camera.CameraManager;
import com.ixlanor.memorial.activity.artifacts.decode.CaptureHandler;
import com.ixlanor.memorial.activity.artifacts.decode.FinishListener;

import java.io.IOException;

/**
 * 扫描文物二维码：预览帧在中间的方形区域内解码，解出的文字即文物编号
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

	/**
	 * Null before surfaceCreated succeeds and again after onPause.
	 */
	private CaptureHandler handler;
	/**
	 * Crop rectangle in the quarter-turned frame; all four values stay 0 until surfaceCreated
	 * succeeds.
	 */
	private int cropX, cropY, cropWidth, cropHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// RuntimeException is caught too, because Camera.open throws one when the camera is
			// busy.
			CameraManager.get().openDriver(holder);
		} catch (IOException | RuntimeException e) {
			// 摄像头打不开时提示并关闭扫描页
			FinishListener finish = new FinishListener(this);
			new AlertDialog.Builder(this).setMessage(R.string.msg_camera_fail)
					.setPositiveButton(R.string.sure, finish).setOnCancelListener(finish).show();
			// The return skips the crop and the handler, so none exist while the dialog shows.
			return;
		}
		// Frames are decoded turned a quarter, so the crop is taken in the turned frame.
		Camera.Size size = CameraManager.get().getPreviewSize();
		// A square side three quarters of the shorter edge: a 640x480 preview gives 480 * 3 / 4 =
		// 360.
		cropWidth = cropHeight = Math.min(size.width, size.height) * 3 / 4;
		// Centred in the turned frame, whose width is the preview height: (480 - 360) / 2 = 60.
		cropX = (size.height - cropWidth) / 2;
		// Likewise along the turned height, the preview width: (640 - 360) / 2 = 140.
		cropY = (size.width - cropHeight) / 2;
		// Created last, after the crop values are set and the camera is open.
		handler = new CaptureHandler(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// Stopping the handler before closeDriver keeps it from using the camera after it is
			// released.
			handler.stop();
			handler = null;
		}
		// Released on every pause, so returning to the screen needs surfaceCreated to open the
		// camera again.
		CameraManager.get().closeDriver();
	}

	public Handler getHandler() {
		return handler;
	}

	public int getCropX() {
		return cropX;
	}

	public int getCropY() {
		return cropY;
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public int getCropHeight() {
		return cropHeight;
	}

	/**
	 * 扫描结果为文物编号，在后台查询该文物
	 */
	public void handleDecode(String result) {
		// The lookup runs off the main thread; the result is handled in
		// RelicFetchTask.onPostExecute.
		new RelicFetchTask(this).execute(result);
	}
}
