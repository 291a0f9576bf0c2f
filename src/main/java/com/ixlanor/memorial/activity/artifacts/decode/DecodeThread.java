/*
 * Runs a looper on its own thread and hands out the DecodeHandler created on it; a one-count latch
 * makes getHandler wait until run has built that handler.
 */
package com.ixlanor.memorial.activity.artifacts.decode;

import android.os.Handler;
import android.os.Looper;

import com.zbar.lib.CaptureActivity;

import java.util.concurrent.CountDownLatch;

/**
 * 
 * @类功能描述：扫描处理任务实现类
 */
public class DecodeThread extends Thread {

	private final CountDownLatch handlerReady;
	private Handler handler;

	CaptureActivity captureActivity;
	DecodeThread(CaptureActivity captureActivity) {
		this.captureActivity = captureActivity;
		handlerReady = new CountDownLatch(1);
	}

	Handler getHandler() {
		try {
			// Blocks the caller until run has counted the latch down.
			handlerReady.await();
		} catch (InterruptedException e) {
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(captureActivity);
		// Counts down only after the handler field is set, so waiters never see it unset.
		handlerReady.countDown();
		Looper.loop();
	}

}
