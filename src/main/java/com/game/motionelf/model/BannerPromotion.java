package com.game.motionelf.model;

/**
 * One banner card of the home page: title, image url and type (0 top lists, 1 collections).
 */
public class BannerPromotion {

	private String title;
	private String thumb;
	private int type;

	/**
	 * Nothing changes after construction, and type is stored as given, with no check that it is 0
	 * or 1.
	 */
	public BannerPromotion(String title, String thumb, int type) {
		this.title = title;
		this.thumb = thumb;
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public int getType() {
		return type;
	}

}
