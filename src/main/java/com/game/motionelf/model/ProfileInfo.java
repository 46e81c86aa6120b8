/*
 * Text-only description of a profile: title, thumbnail, author, version, size and url, each with a
 * getter and a setter. All of them start as empty strings, so a getter returns an empty string
 * rather than null until its setter is called.
 */
package com.game.motionelf.model;

public class ProfileInfo {

	private String title;
	private String thumb;
	private String author;
	private String version;
	/**
	 * size is kept as a String, so any number formatting is done by whoever sets it.
	 */
	private String size;
	private String url ;

	public ProfileInfo() {
		title="";
		thumb="";
		author="";
		version="";
		size="";
		url="";
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

}
