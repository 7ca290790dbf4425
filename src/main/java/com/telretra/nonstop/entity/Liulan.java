/*
 * Represents one history row with an int id and three text fields, built either with or without
 * the id and read back through plain getters and setters.
 */
package com.telretra.nonstop.entity;

public class Liulan {
	//id
	private int id;
	//浏览记录名称	
	private String lljl_name;
	//浏览记录Url
	private String lljl_url;
	//浏览时间
	private String lljl_time;
	public Liulan() {
		super();
	}
	/**
	 * Omits the id, so it stays 0 until setId is called.
	 */
	public Liulan(String lljl_name, String lljl_url, String lljl_time) {
		super();
		this.lljl_name = lljl_name;
		this.lljl_url = lljl_url;
		this.lljl_time = lljl_time;
	}
	public Liulan(int id, String lljl_name, String lljl_url, String lljl_time) {
		super();
		this.id = id;
		this.lljl_name = lljl_name;
		this.lljl_url = lljl_url;
		this.lljl_time = lljl_time;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getLljl_name() {
		return lljl_name;
	}
	public void setLljl_name(String lljl_name) {
		this.lljl_name = lljl_name;
	}
	public String getLljl_url() {
		return lljl_url;
	}
	public void setLljl_url(String lljl_url) {
		this.lljl_url = lljl_url;
	}
	/**
	 * The time is plain text; no format is enforced here.
	 */
	public String getLljl_time() {
		return lljl_time;
	}
	public void setLljl_time(String lljl_time) {
		this.lljl_time = lljl_time;
	}
	@Override
	public String toString() {
		// The printed label is Liulanjl, followed by the four fields in declaration order.
		return "Liulanjl [id=" + id + ", lljl_name=" + lljl_name
				+ ", lljl_url=" + lljl_url + ", lljl_time=" + lljl_time + "]";
	}
	
}
