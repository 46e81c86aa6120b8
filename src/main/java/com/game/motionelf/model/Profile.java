/*
 * Record of one profile: rank, name, title, summary, count, url, thumbnail, md5, path, version,
 * remark and index. The constructor sets every string to empty, rank and count to 0, and index to
 * -1. Only count, index, name and summary can be read back.
 */
package com.game.motionelf.model;

public class Profile {

	private int rank;
	private String name;
	private String title;
	private String summary;
	private int count;
	private String url;
	private String thumb;
	private String md5;
	private String path;
	private String version;
	private String remark;
	private int index;

	public Profile() {
		this.rank = 0;
		this.name = "";
		this.title = "";
		this.summary = "";
		this.count = 0;
		this.url = "";
		this.thumb = "";
		this.md5 = "";
		this.path = "";
		this.version = "";
		this.remark = "";
		this.index = -1;
	}

	public int getCount() {
		return count;
	}

	public void setName(String pName) {
		this.name = pName;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getIndex() {
		return index;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The parameter is named mode, but its value is stored as index and read back by getIndex.
	 */
	public void setIndex(int mode) {
		this.index = mode;
	}

	public String getName() {
		return this.name;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getSummary() {
		return this.summary;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setMd5(String value) {
		this.md5 = value;
	}

	/**
	 * Here version is a String, while Config keeps its version as an int.
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
