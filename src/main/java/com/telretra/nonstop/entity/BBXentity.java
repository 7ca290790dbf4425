/*
 * Holds one app record as six text fields with no validation or derived state: the no-arg
 * constructor plus setters, or the six-argument constructor, fill it, getters read it back, and
 * toString renders all fields on one line.
 */
package com.telretra.nonstop.entity;

public class BBXentity {
	//应用ID
	private String appId;
	//应用名称
	private String appName;
	//描述
	private String appDescription;
	//logo
	private String appIoc;
	//下载地址
	private String appDownLoadUrl;
	//下载数
	private String appDownloadNum;
	public BBXentity() {
		super();
	}
	/**
	 * Arguments are assigned in declaration order; all six are Strings, so swapping two of them
	 * compiles silently and only shows up in the data.
	 */
	public BBXentity(String appId, String appName, String appDescription,
			String appIoc, String appDownLoadUrl, String appDownloadNum) {
		super();
		this.appId = appId;
		this.appName = appName;
		this.appDescription = appDescription;
		this.appIoc = appIoc;
		this.appDownLoadUrl = appDownLoadUrl;
		this.appDownloadNum = appDownloadNum;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppDescription() {
		return appDescription;
	}
	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}
	public String getAppIoc() {
		return appIoc;
	}
	public void setAppIoc(String appIoc) {
		this.appIoc = appIoc;
	}
	public String getAppDownLoadUrl() {
		return appDownLoadUrl;
	}
	public void setAppDownLoadUrl(String appDownLoadUrl) {
		this.appDownLoadUrl = appDownLoadUrl;
	}
	/**
	 * The download count is kept as text, so any arithmetic or numeric ordering needs the caller
	 * to parse it first.
	 */
	public String getAppDownloadNum() {
		return appDownloadNum;
	}
	public void setAppDownloadNum(String appDownloadNum) {
		this.appDownloadNum = appDownloadNum;
	}
	@Override
	public String toString() {
		return "BBXentity [appId=" + appId + ", appName=" + appName
				+ ", appDescription=" + appDescription + ", appIoc=" + appIoc
				+ ", appDownLoadUrl=" + appDownLoadUrl + ", appDownloadNum="
				+ appDownloadNum + "]";
	}
	
}
