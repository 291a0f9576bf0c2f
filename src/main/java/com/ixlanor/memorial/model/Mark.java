package com.ixlanor.memorial.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable record. ScrollViewByHistory uses it as one entry and reads imageUrl, startTime,
 * endTime and title from it. imageUrls keeps the caller's list reference.
 */
public class Mark implements Serializable {
	private String title, startTime, endTime, imageUrl, voiceUrl, content;
	private List imageUrls;
	private int id;
	/**
	 * Stays 0 until setOrder is called.
	 */
	private int order;

	public int getId() {
		return id;
	}

	public void setImages(final List imageUrls) {
		this.imageUrls = imageUrls;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setStartTime(final String startTime) {
		this.startTime = startTime;
	}

	public void setOrder(final int order) {
		this.order = order;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setEndTime(final String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setSmallImg(final String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param voiceUrl
	 *            the voiceUrl to set
	 */
	public void setVoicesFile(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	/**
	 * @return the voiceUrl
	 */
	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setInfo(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public int getOrder() {
		return order;
	}

	public List getImageUrls() {
		return imageUrls;
	}
}
