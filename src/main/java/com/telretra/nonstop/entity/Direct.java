/*
 * Holds one entry with an int id and three text fields; it is filled through its constructors or
 * setters and read back through getters, with no checks on any value.
 */
package com.telretra.nonstop.entity;

public class Direct {
	//直通车ID
	private int directNoId;
	//直通车名称
	private String directNoName;
	//直通车地址
	private String directNoUrl;
	//直通车logo
	private String directNoIoc;
	/**
	 * Leaves directNoId at 0 and the three Strings null until the setters run.
	 */
	public Direct() {
		super();
	}
	public Direct(int directNoId, String directNoName, String directNoUrl,
			String directNoIoc) {
		super();
		this.directNoId = directNoId;
		this.directNoName = directNoName;
		this.directNoUrl = directNoUrl;
		this.directNoIoc = directNoIoc;
	}
	public int getDirectNoId() {
		return directNoId;
	}
	public void setDirectNoId(int directNoId) {
		this.directNoId = directNoId;
	}
	public String getDirectNoName() {
		return directNoName;
	}
	public void setDirectNoName(String directNoName) {
		this.directNoName = directNoName;
	}
	public String getDirectNoUrl() {
		return directNoUrl;
	}
	public void setDirectNoUrl(String directNoUrl) {
		this.directNoUrl = directNoUrl;
	}
	public String getDirectNoIoc() {
		return directNoIoc;
	}
	public void setDirectNoIoc(String directNoIoc) {
		this.directNoIoc = directNoIoc;
	}
	@Override
	public String toString() {
		// Null fields print as the word null through string concatenation rather than throwing.
		return "Direct [directNoId=" + directNoId + ", directNoName="
				+ directNoName + ", directNoUrl=" + directNoUrl
				+ ", directNoIoc=" + directNoIoc + "]";
	}
	
}
