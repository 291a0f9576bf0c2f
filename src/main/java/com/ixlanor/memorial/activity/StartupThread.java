/*
 * Background thread that drives the splash screen: it starts the splash's worker thread, waits for
 * it to finish, then posts message 0 to the splash's uiHandler.
 */
package com.ixlanor.memorial.activity;

/**
 * Runs the splash's worker to its end, then tells the splash's handler to move on.
 */
class StartupThread extends Thread {
	final LoddingAcvitity activity;

	StartupThread(LoddingAcvitity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.worker.start();
		try {
			// join blocks only this thread, and anything the worker wrote is visible once join
			// returns.
			activity.worker.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Sent even when the wait was interrupted, so the splash still moves on.
		activity.uiHandler.sendEmptyMessage(0);
	}
}
