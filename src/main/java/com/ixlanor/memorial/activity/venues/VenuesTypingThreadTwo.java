/*
 * Calls typeNextChar with code 0x22 repeatedly while typing2 is true; clearing that flag ends the
 * thread.
 */
package com.ixlanor.memorial.activity.venues;

class VenuesTypingThreadTwo extends Thread {
	final VenuesActivity	activity;

	VenuesTypingThreadTwo(VenuesActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		while (activity.typing2) {
			activity.typeNextChar(0x22);
		}
	}

}
