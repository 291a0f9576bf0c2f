package com.ixlanor.memorial.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable record. ScrollViewByHistory uses it as one entry and reads imageUrl, subtitle,
 * description and title from it. items keeps the caller's list reference.
 */
public class Mark implements Serializable {
	private String title, subtitle, description, imageUrl, audioUrl, videoUrl;
	private List items;
	private int sortIndex;
	/**
	 * Stays 0 until setPageNumber is called.
	 */
	private int pageNumber;

	public int getSortIndex() {
		return sortIndex;
	}

	public void setItems(final List items) {
		this.items = items;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public String getTitle() {
		return title;
	}

	public void setSubtitle(final String subtitle) {
		this.subtitle = subtitle;
	}

	public void setPageNumber(final int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setImageUrl(final String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param audioUrl
	 *            the audioUrl to set
	 */
	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	/**
	 * @return the audioUrl
	 */
	public String getAudioUrl() {
		return audioUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public List getItems() {
		return items;
	}
}
