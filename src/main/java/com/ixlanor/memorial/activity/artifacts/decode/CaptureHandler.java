/*
 * Runs a scan loop on the main thread. The constructor starts a DecodeThread, starts the camera
 * preview and requests the first frame. handleMessage then requests another frame after a failure,
 * or passes the decoded text to the CaptureActivity after a success. A DecodeState field gates
 * each request, so frames and autofocus are asked for only while previewing, and stop() ends the
 * loop.
 */
package com.ixlanor.memorial.activity.artifacts.decode;

import android.os.Handler;
import android.os.Message;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.activity.artifacts.camera.CameraManager;
import com.zbar.lib.CaptureActivity;

/**
 * 
 * @类功能描述：主要负责扫描完后显示扫描窗口和处理扫描出来的数据
 *
 */
public class CaptureHandler extends Handler {

	/** 扫描处理 */
	DecodeThread decodeThread = null;
	CaptureActivity captureActivity = null;
	private DecodeState state;

	public CaptureHandler(CaptureActivity captureActivity) {
		this.captureActivity = captureActivity;
		decodeThread = new DecodeThread(captureActivity);
		decodeThread.start();
		// Starting in SUCCESS lets the restartPreview call below pass its guard and issue the
		// first frame and focus requests.
		state = DecodeState.SUCCESS;
		// 启动预览
		CameraManager.get().startPreview();
		// 重启扫描框
		restartPreview();
	}

	/**
	 * 重启扫描
	 */
	private void restartPreview() {
		// 扫描模式为扫描成功可扫
		if (state == DecodeState.SUCCESS) {
			// Only a SUCCESS state restarts, so a restart_preview that arrives mid-scan does not
			// queue a second frame request.
			state = DecodeState.PREVIEW;
			// 扫描
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			// 自动聚焦
			CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
		}
	}

	/**
	 * 停止扫描
	 */
	public void stop() {
		state = DecodeState.DONE;
		CameraManager.get().stopPreview();
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.decode);
		removeMessages(R.id.auto_focus);
		// After queued messages are cleared, tells the decode thread to quit its looper, using the
		// handler taken from that thread.
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// 自动聚焦
		case R.id.auto_focus:
			// Autofocus is re-requested only while previewing, so the cycle ends once a code is
			// found or stop() runs.
			if (state == DecodeState.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			}
			break;
		// 重新扫描
		case R.id.decode_failed:
			state = DecodeState.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			break;
		// 扫描成功
		case R.id.decode_succeeded:
			state = DecodeState.SUCCESS;
			// Scanning stays paused in SUCCESS until a restart_preview message arrives.
			captureActivity.handleDecode((String) message.obj);
			break;
		// 重启扫描功能
		case R.id.restart_preview:
			restartPreview();
			break;
		default:
			break;
		}
	}

}
