/*
 * Plain record of one configuration entry: type, name, url, thumbnail, md5, size, version, state,
 * path, count and text fields. Every field starts at 0 or an empty string, so an unset getter
 * returns 0 or an empty string rather than null. Only type, name, url and count can be read back
 * here.
 */
package com.game.motionelf.model;

public class Config {

	private int type;
	private String name;
	private String url;
	private String thumb;
	private String md5;
	private int size;
	private int version;
	private int state;
	private String path;
	private int count;
	private String summary;
	private String label;
	private String remark;

	public Config() {
		this.type = 0;
		this.name = "";
		this.url = "";
		this.thumb = "";
		this.md5 = "";
		this.size = 0;
		this.version = 0;
		this.state = 0;
		this.path = "";
		this.count = 0;
		this.summary = "";
		this.label = "";
		this.remark = "";
	}

	public int getType() {
		return type;
	}

	public void setSize(int pSize) {
		this.size = pSize;
	}

	public void setName(String pName) {
		this.name = pName;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * The parameter is named mode, but its value is stored as type and read back by getType.
	 */
	public void setType(int mode) {
		this.type = mode;
	}

	public void setUrl(String pUrl) {
		this.url = pUrl;
	}

	public String getUrl() {
		return this.url;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setThumb(String pThumb) {
		this.thumb = pThumb;
	}

	public int getCount() {
		return count;
	}

	public void setState(int pState) {
		this.state = pState;
	}

	public void setMd5(String value) {
		this.md5 = value;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPath(String pPath) {
		this.path = pPath;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
