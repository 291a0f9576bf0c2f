/*
 * Serializable record for one video entry with plain accessors. setImg fills imageUrl and setLink
 * fills url.
 */
package com.ixlanor.memorial.model;

import java.io.Serializable;

/**
 * addTime has a setter but no getter here.
 */
public class MovieItem implements Serializable {
	private int id;
	/**
	 * Any field whose setter is never called stays null, and its getter returns that null.
	 */
	private String addTime,url,title, info, imageUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	public void setTitle(final String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfo() {
		return info;
	}

	public void setImg(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setLink(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
