package com.game.motionelf.model;

/**
 * A download waiting for its checks: game id, name, package name, archive url and thumbnail.
 */
public class ActionData {

	private int gameId;
	private String name;
	private String packageName;
	private String url;
	private String preview;

	/**
	 * The fields are set only here and have no setters, so an instance does not change after it is
	 * built.
	 */
	public ActionData(int gameId, String name, String packageName, String url, String preview) {
		this.gameId = gameId;
		this.name = name;
		this.packageName = packageName;
		this.url = url;
		this.preview = preview;
	}

	public int getGameId() {
		return gameId;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getUrl() {
		return url;
	}

	public String getPreview() {
		return preview;
	}

}
