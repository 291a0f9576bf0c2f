/*
 * Serializable data record for one article, with plain getters and setters and no checks.
 */
package com.ixlanor.memorial.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable record. imageUrls keeps the list reference passed to setImages.
 */
public class Article implements Serializable {
	/**
	 * img and imageUrls are separate: setImg fills the single image string, setImages the list.
	 */
	private String title, navInfo, content, img, addTime, voiceUrl;
	private int id;
	private List imageUrls;

	public String getImg() {
		return img;
	}

	public void setImages(final List imageUrls) {
		this.imageUrls = imageUrls;
	}

	public void setImg(final String img) {
		this.img = img;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setNavInfo(final String navInfo) {
		this.navInfo = navInfo;
	}

	public String getNavInfo() {
		return navInfo;
	}

	/**
	 * Named setInfo but stores content, which getContent returns.
	 */
	public void setInfo(final String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(final String addTime) {
		this.addTime = addTime;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	/**
	 * Named setFiles but stores the single voiceUrl string read by getVoiceUrl.
	 */
	public void setFiles(final String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public List getImageUrls() {
		return imageUrls;
	}

}
