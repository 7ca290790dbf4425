/*
 * Carries one entry of four text fields between callers; constructors or setters write them,
 * getters return the same references unchanged, and nothing is checked, trimmed or derived.
 */
package com.telretra.nonstop.entity;

public class GuanggaoHead {
	//广告ID
	private String advertisingId;
	//广告描述
	private String advertisingDesc;
	//广告链接
	private String advertisingURL;
	//广告缩略图
	private String advertisingIoc;
	/**
	 * All four fields stay null until set.
	 */
	public GuanggaoHead() {
		super();
	}
	/**
	 * Four String parameters in a row mean the compiler cannot catch a swapped URL and
	 * description, so argument order must match the declaration.
	 */
	public GuanggaoHead(String advertisingId, String advertisingDesc,
			String advertisingURL, String advertisingIoc) {
		super();
		this.advertisingId = advertisingId;
		this.advertisingDesc = advertisingDesc;
		this.advertisingURL = advertisingURL;
		this.advertisingIoc = advertisingIoc;
	}
	public String getAdvertisingId() {
		return advertisingId;
	}
	public void setAdvertisingId(String advertisingId) {
		this.advertisingId = advertisingId;
	}
	public String getAdvertisingDesc() {
		return advertisingDesc;
	}
	public void setAdvertisingDesc(String advertisingDesc) {
		this.advertisingDesc = advertisingDesc;
	}
	public String getAdvertisingURL() {
		return advertisingURL;
	}
	public void setAdvertisingURL(String advertisingURL) {
		this.advertisingURL = advertisingURL;
	}
	public String getAdvertisingIoc() {
		return advertisingIoc;
	}
	public void setAdvertisingIoc(String advertisingIoc) {
		this.advertisingIoc = advertisingIoc;
	}
	@Override
	public String toString() {
		// Produces GuanggaoHead [advertisingId=..., ...] with the fields in declaration order.
		return "GuanggaoHead [advertisingId=" + advertisingId
				+ ", advertisingDesc=" + advertisingDesc + ", advertisingURL="
				+ advertisingURL + ", advertisingIoc=" + advertisingIoc + "]";
	}
	
}
