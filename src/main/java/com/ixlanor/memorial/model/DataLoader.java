package com.ixlanor.memorial.model;

/**
 * Unlike the other model classes this is not Serializable, so it cannot travel as a Serializable
 * Intent extra.
 */
public class DataLoader {
	private int code, count;
	private String name, path;

	public int getCode() {
		return code;
	}
	public void setName(final String name) {
		this.name = name;
	}
	public void setCode(final int code) {
		this.code = code;
	}
	public int getCount() {
		return count;
	}

	public void setPath(final String path) {
		this.path = path;
	}

	public void setCount(final int count) {
		this.count = count;
	}

	public String getName() {
		return name;
	}
	public String getPath() {
		return path;
	}
}
