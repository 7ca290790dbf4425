/*
 * Holds one favourite: name, URL and time matching the myCollect columns, plus its id.
 */
package com.telretra.nonstop.entity;

/**
 * 收藏记录
 */
public class Collect {
	//id
	private int id;
	//收藏名称
	private String collect_name;
	//收藏Url
	private String collect_url;
	//收藏时间
	private String collect_time;
	/**
	 * Used for new favourites; id stays 0 here.
	 */
	public Collect(String collect_name, String collect_url, String collect_time) {
		super();
		this.collect_name = collect_name;
		this.collect_url = collect_url;
		this.collect_time = collect_time;
	}
	/**
	 * Sets the id on top of the three values.
	 */
	public Collect(int id, String collect_name, String collect_url, String collect_time) {
		this(collect_name, collect_url, collect_time);
		this.id = id;
	}
	public String getCollect_name() {
		return collect_name;
	}
	public String getCollect_url() {
		return collect_url;
	}
	public String getCollect_time() {
		return collect_time;
	}
}
