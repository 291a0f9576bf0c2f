/*
 * Renders the typewriter text: each message code selects one of the five intro parts and shows its
 * first charIndex characters in detailContent.
 */
package com.ixlanor.memorial.activity.venues;

import android.os.Handler;
import android.os.Message;

class VenuesTextHandler extends Handler {

	final VenuesActivity activity;

	VenuesTextHandler(VenuesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// For example, code 0x22 with charIndex 3 shows the first three characters of introPart2;
		// unknown codes are ignored.
		if (msg.what == 0x11) {
			activity.detailContent.setText(activity.introPart1.substring(0, activity.charIndex));
		} else if (msg.what == 0x22) {
			activity.detailContent.setText(activity.introPart2.substring(0, activity.charIndex));
		} else if (msg.what == 0x33) {
			activity.detailContent.setText(activity.introPart3.substring(0, activity.charIndex));
		} else if (msg.what == 0x44) {
			activity.detailContent.setText(activity.introPart4.substring(0, activity.charIndex));
		} else if (msg.what == 0x55) {
			activity.detailContent.setText(activity.introPart5.substring(0, activity.charIndex));
		}
	}

}
