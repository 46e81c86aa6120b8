package com.game.motionelf.model;

/**
 * Parameters of a game list request: category (or collection) id, handway mask, list sort type,
 * page and page size.
 */
public class GameListParams {

	/**
	 * Every field starts at 0; callers set only what a request needs.
	 */
	public int id = 0;
	public int category = 0;
	public int sort = 0;
	public int page = 0;
	public int pageSize = 0;

}
