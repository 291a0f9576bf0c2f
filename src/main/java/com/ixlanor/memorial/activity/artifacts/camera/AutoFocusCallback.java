/*
 * One-shot autofocus callback. When focus ends, successfully or not, it posts the requested
 * message to the handler after 1500 ms and then forgets the handler. Another message needs another
 * request through setHandler and autoFocus.
 */
package com.ixlanor.memorial.activity.artifacts.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Tells the handler that asked for focus, after a pause, so it can ask again.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

	/**
	 * Pause between the end of one focus and the message that may start the next, in milliseconds.
	 */
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

	private Handler autoFocusHandler;
	private int autoFocusMessage;

	/**
	 * Passing null, as stopPreview does, turns the next callback into a no-op.
	 */
	void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
		this.autoFocusHandler = autoFocusHandler;
		this.autoFocusMessage = autoFocusMessage;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (autoFocusHandler != null) {
			// The success flag is ignored; failed and successful focus both lead to the delayed
			// message.
			autoFocusHandler.sendEmptyMessageDelayed(autoFocusMessage, AUTO_FOCUS_INTERVAL_MS);
			// Cleared so that a repeated callback sends nothing until the handler is set again.
			autoFocusHandler = null;
		}
	}
}
