/*
 * Gathers twelve values into one object: descriptive text, contact details, the four directNo
 * fields also found in Direct, and four further int values. It is filled either by the
 * twelve-argument constructor or by the no-arg constructor plus setters, then read through
 * getters. No method validates or derives anything, and toString lists every field in declaration
 * order.
 */
package com.telretra.nonstop.entity;

public class Mainnonstop {
	//直通车类描述
	private String directNoDescription;
	//微信二维码地址
	private String weixinCodeUrl;
	//微信名称
	private String weixinName;
	//电话号
	private String telephone;
	//直通车ID
	private int directNoId;
	//直通车名称
	private String directNoName;
	//直通车地址
	private String directNoUrl;
	//直通车logo
	private String directNoIoc;
	//直通车类别
	private int directNoType;
	//直通车点击量
	private int directNoClick;
	//直通车被收藏量
	private int directNoCollection;
	//直通车认证类别
	private int certification;
	/**
	 * All five ints start at 0 and all seven Strings at null, so a fresh object cannot be told
	 * apart from one whose counters were set to 0.
	 */
	public Mainnonstop() {
		super();
	}
	/**
	 * Parameters follow field order exactly; the last four are adjacent ints, so passing click and
	 * collection in the wrong order compiles and stores swapped counts.
	 */
	public Mainnonstop(String directNoDescription, String weixinCodeUrl,
			String weixinName, String telephone, int directNoId,
			String directNoName, String directNoUrl, String directNoIoc,
			int directNoType, int directNoClick, int directNoCollection,
			int certification) {
		super();
		this.directNoDescription = directNoDescription;
		this.weixinCodeUrl = weixinCodeUrl;
		this.weixinName = weixinName;
		this.telephone = telephone;
		this.directNoId = directNoId;
		this.directNoName = directNoName;
		this.directNoUrl = directNoUrl;
		this.directNoIoc = directNoIoc;
		this.directNoType = directNoType;
		this.directNoClick = directNoClick;
		this.directNoCollection = directNoCollection;
		this.certification = certification;
	}
	public String getDirectNoDescription() {
		return directNoDescription;
	}
	public void setDirectNoDescription(String directNoDescription) {
		this.directNoDescription = directNoDescription;
	}
	public String getWeixinCodeUrl() {
		return weixinCodeUrl;
	}
	public void setWeixinCodeUrl(String weixinCodeUrl) {
		this.weixinCodeUrl = weixinCodeUrl;
	}
	public String getWeixinName() {
		return weixinName;
	}
	public void setWeixinName(String weixinName) {
		this.weixinName = weixinName;
	}
	/**
	 * The telephone is a String, so leading zeros, a plus sign or separators are kept exactly as
	 * given.
	 */
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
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
	public int getDirectNoType() {
		return directNoType;
	}
	public void setDirectNoType(int directNoType) {
		this.directNoType = directNoType;
	}
	/**
	 * The click count is an int that is only replaced by the setter, never incremented here; a
	 * caller adding to it must read, add and set, and a sum above Integer.MAX_VALUE wraps to a
	 * negative number.
	 */
	public int getDirectNoClick() {
		return directNoClick;
	}
	public void setDirectNoClick(int directNoClick) {
		this.directNoClick = directNoClick;
	}
	public int getDirectNoCollection() {
		return directNoCollection;
	}
	public void setDirectNoCollection(int directNoCollection) {
		this.directNoCollection = directNoCollection;
	}
	public int getCertification() {
		return certification;
	}
	public void setCertification(int certification) {
		this.certification = certification;
	}
	@Override
	public String toString() {
		return "Mainnonstop [directNoDescription=" + directNoDescription
				+ ", weixinCodeUrl=" + weixinCodeUrl + ", weixinName="
				+ weixinName + ", telephone=" + telephone + ", directNoId="
				+ directNoId + ", directNoName=" + directNoName
				+ ", directNoUrl=" + directNoUrl + ", directNoIoc="
				+ directNoIoc + ", directNoType=" + directNoType
				+ ", directNoClick=" + directNoClick + ", directNoCollection="
				+ directNoCollection + ", certification=" + certification + "]";
	}
	
}
