/*
 * Calls typeNextChar with code 0x11 repeatedly while typing1 is true; clearing that flag ends the
 * thread.
 */
package com.ixlanor.memorial.activity.venues;

class VenuesTypingThreadOne extends Thread {

	final VenuesActivity	activity;

	VenuesTypingThreadOne(VenuesActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		while (activity.typing1) {
			activity.typeNextChar(0x11);
		}
	}

}
