/*
 * Receives AudioDownloader's start and end events, called on the download thread.
 */
package com.ixlanor.memorial.common.audio;

public interface VoiceCallback {
	public abstract void onDownloadStart();

	public abstract void onDownloadEnd();

}
