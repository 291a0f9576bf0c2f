/*
 * Calls typeNextChar with code 0x33 repeatedly while typing3 is true; clearing that flag ends the
 * thread.
 */
package com.ixlanor.memorial.activity.venues;

class VenuesTypingThreadThree extends Thread {

	final VenuesActivity	activity;

	VenuesTypingThreadThree(VenuesActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		while (activity.typing3) {
			activity.typeNextChar(0x33);
		}
	}

}
