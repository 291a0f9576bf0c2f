/*
 * Calls typeNextChar with code 0x55 repeatedly while typing5 is true; clearing that flag ends the
 * thread.
 */
package com.ixlanor.memorial.activity.venues;

class VenuesTypingThreadFive extends Thread {

	final VenuesActivity	activity;

	VenuesTypingThreadFive(VenuesActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		while (activity.typing5) {
			activity.typeNextChar(0x55);
		}
	}

}
