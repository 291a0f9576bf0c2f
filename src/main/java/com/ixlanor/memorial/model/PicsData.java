package com.ixlanor.memorial.model;

import java.io.Serializable;
import java.util.List;

public class PicsData implements Serializable {
	private List items;
	/**
	 * Keeps the list that was passed in, not a copy, so later changes to that list show through
	 * getImageUrls.
	 */
	public PicsData(List imgInfos) {
		super();
		this.items = imgInfos;
	}
	public List getImageUrls() {
		return items;
	}
}
