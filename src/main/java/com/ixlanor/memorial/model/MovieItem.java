package com.ixlanor.memorial.model;

import java.io.Serializable;

/**
 * Only code, title and subtitle can be read back. imageUrl, audioUrl and videoUrl have setters but
 * no getters here.
 */
public class MovieItem implements Serializable {
	private int code;
	private String audioUrl,videoUrl,title, subtitle, imageUrl;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	public void setTitle(final String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
