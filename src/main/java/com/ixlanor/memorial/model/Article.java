package com.ixlanor.memorial.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable record. description can be set but not read back, and artifacts keeps the list
 * reference passed to setArtifacts.
 */
public class Article implements Serializable {
	private String title, subtitle, description, imageUrl, location, openingHours;
	private int sortIndex;
	private List artifacts;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setArtifacts(final List artifacts) {
		this.artifacts = artifacts;
	}

	/**
	 * The parameter is named image, but it sets imageUrl.
	 */
	public void setImageUrl(final String image) {
		imageUrl = image;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setSubtitle(final String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(final String location) {
		this.location = location;
	}

	public String getOpeningHours() {
		return openingHours;
	}

	public void setOpeningHours(final String openingHours) {
		this.openingHours = openingHours;
	}

	public List getArtifacts() {
		return artifacts;
	}

}
