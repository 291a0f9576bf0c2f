/*
 * Plain holder for app version data: a version code, a skip value, a description and a download
 * URL, each stored as given.
 */
package com.ixlanor.memorial.model;

public class DataLoader {
	private int versionCode, versionSkip;
	private String message, downloadUrl;

	public int getVersionCode() {
		return versionCode;
	}
	/**
	 * Stored in message and read back by getMessage.
	 */
	public void setVersionDesc(final String message) {
		this.message = message;
	}
	public void setVersionCode(final int versionCode) {
		this.versionCode = versionCode;
	}
	public int getVersionSkip() {
		return versionSkip;
	}

	/**
	 * Stored in downloadUrl, read by getDownloadUrl.
	 */
	public void setAppUrl(final String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setVersionSkip(final int versionSkip) {
		this.versionSkip = versionSkip;
	}

	public String getMessage() {
		return message;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
}
