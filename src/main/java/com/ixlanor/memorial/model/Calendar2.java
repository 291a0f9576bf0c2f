package com.ixlanor.memorial.model;

/**
 * remark has a setter but no getter, so here it can be written but not read back.
 */
public class Calendar2 {
	private int status;
	private String remark,time;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTime() {
		return time;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
