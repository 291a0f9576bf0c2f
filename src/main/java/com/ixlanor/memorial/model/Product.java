package com.ixlanor.memorial.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable record. width and height are plain ints stored as given, with no unit or range
 * check, and images keeps the caller's list reference.
 */
public class Product implements Serializable {
	private String title, subtitle, description, location, era, imageUrl;
	/**
	 * All three default to 0 until set.
	 */
	private int sortIndex, width, height;
	private List images;

	public int getSortIndex() {
		return sortIndex;
	}

	public void setImages(final List images) {
		this.images = images;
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

	public void setWidth(final int width) {
		this.width = width;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setHeight(final int height) {
		this.height = height;
	}

	public String getDescription() {
		return description;
	}

	public void setLocation(final String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public void setEra(final String era) {
		this.era = era;
	}

	public String getEra() {
		return era;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(final String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public List getImages() {
		return images;
	}

}
