/*
 * One-shot preview callback. The first frame after a request goes to the stored handler as a
 * message with the preview width, the height and the raw bytes; later frames are dropped until
 * setHandler is called again.
 */
package com.ixlanor.memorial.activity.artifacts.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler that asked for it.
 */
final class PreviewCallback implements Camera.PreviewCallback {

	private Handler previewHandler;
	private int previewMessage;

	/**
	 * Passing null, as stopPreview does, turns delivery off.
	 */
	void setHandler(Handler previewHandler, int previewMessage) {
		this.previewHandler = previewHandler;
		this.previewMessage = previewMessage;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (previewHandler != null) {
			// The size is read for every frame, so arg1 and arg2 always match the current preview
			// parameters.
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewHandler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
			// Cleared after one message, which makes each request deliver a single frame.
			previewHandler = null;
		}
	}
}
