/*
 * Calls typeNextChar with code 0x44 repeatedly while typing4 is true; clearing that flag ends the
 * thread.
 */
package com.ixlanor.memorial.activity.venues;

class VenuesTypingThreadFour extends Thread {

	final VenuesActivity	activity;

	VenuesTypingThreadFour(VenuesActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		while (activity.typing4) {
			activity.typeNextChar(0x44);
		}
	}

}
