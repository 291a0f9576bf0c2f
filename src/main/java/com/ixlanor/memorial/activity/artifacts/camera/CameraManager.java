/*
 * Lazily created single camera owner for the scanner. openDriver opens the camera in portrait,
 * startPreview and stopPreview keep the previewing flag in step, and requestPreviewFrame and
 * requestAutoFocus arm their one-shot callbacks only while the preview is running. Calls before
 * openDriver, or after closeDriver, do nothing, and getPreviewSize returns null then. The two
 * callback objects are created once and reused, with their target handler swapped on each request.
 */
package com.ixlanor.memorial.activity.artifacts.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的摄像头：打开与关闭、预览，以及按请求取一帧预览数据和自动对焦
 */
public final class CameraManager {

	/**
	 * Created on the first get and kept for the life of the process.
	 */
	private static CameraManager cameraManager;

	private Camera camera;
	private boolean previewing;
	/**
	 * Reused for every frame request; only its handler and message change.
	 */
	private final PreviewCallback previewCallback = new PreviewCallback();
	private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();

	public static CameraManager get() {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
		return cameraManager;
	}

	/** 打开摄像头，预览竖屏显示 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// A second open while the camera is held is ignored, and the first holder surface stays in
		// use. Camera.open can throw a RuntimeException when the camera is busy, and the caller
		// has to catch it.
		if (camera == null) {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			// A 90-degree turn shows the landscape sensor picture upright on a portrait screen;
			// the frames themselves are not turned.
			camera.setDisplayOrientation(90);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			// Reset so that a later open followed by startPreview starts the preview again.
			previewing = false;
		}
	}

	/** 预览尺寸，未打开摄像头时为null */
	public Camera.Size getPreviewSize() {
		// Example: with a 640x480 preview this returns that size, and CaptureActivity bases its
		// crop on it.
		return camera == null ? null : camera.getParameters().getPreviewSize();
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			// Clearing both handlers means a frame or focus callback that arrives after the stop
			// sends nothing.
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/** 下一帧预览数据以消息message发给handler：arg1宽，arg2高，obj数据 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			// One-shot: exactly one frame is delivered per request, so the handler has to ask
			// again for the next frame.
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/** 对焦结束后稍等片刻把消息message发给handler */
	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, message);
			// autoFocus runs asynchronously; AutoFocusCallback reports back later through the
			// handler.
			camera.autoFocus(autoFocusCallback);
		}
	}
}
