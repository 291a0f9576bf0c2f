package com.ixlanor.memorial.model;

/**
 * description has a setter but no getter, so here it can be written but not read back.
 */
public class Calendar2 {
	private int code;
	private String description,name;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
