/*
 * Builds GET requests for the game service and submits them to one shared Volley queue. Each
 * public call packs its arguments into a JSONObject and URL-encodes its text into the data query
 * parameter of an action URL. It then hands the URL to requestJson, which pairs the request with
 * fresh ApiResponseListener and ApiErrorListener instances, so results go to GameDataManager or
 * the activity rather than back to the caller. initQueue must run before these calls; only
 * getAllGamesV2 creates the queue itself and takes caller-supplied listeners. Search requests are
 * tagged so that a new search can cancel the previous one.
 */
package com.game.motionelf.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Motionelf API
  * 
  * @类别 MotionelfApi.java
 */
public class MotionelfApi {
	/**
	 * Created by initQueue, or lazily by getAllGamesV2, and null until then; addToQueue uses it
	 * without a null check.
	 */
	private RequestQueue requestQueue = null;
	private HashMap pendingRequests = new HashMap();
	// instance
	private static MotionelfApi instance = null;

	/**
	 * Lazy singleton: the first call creates the instance and later calls return the same one, so
	 * the queue set by initQueue is shared by every caller.
	 */
	public static MotionelfApi getInstance() {
		if (instance == null)
			instance = new MotionelfApi();
		return instance;
	}

	/**
	 * 获取启动图片
	 */
	public void getStartImages() {
		String url = "http://www.gamesvc.example/apiv3_2.php?action=get_start_images";
		requestJson(url);
	}

	/**
	 * 获取热词
	 * @param channel
	 */
	public void getHotSearch(int channel) {
		JSONObject obj = new JSONObject();
		// If put ever threw, the exception is only logged, and the request still goes out with
		// whatever keys were added before the failure; the same pattern holds in every builder
		// below.
		try {
			obj.put("channel", channel);
		} catch (JSONException e) {
			Log.e("VolleyCore.getHotSearch", e.toString());
		}
		// The JSON text is form-encoded for the query string; for channel 5, {"channel":5} becomes
		// %7B%22channel%22%3A5%7D.
		String url = "http://www.gamesvc.example/apiv3_2.php?action=get_hot_search&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * 获取游戏分类
	  * @param channel
	 */
	public void getCategoryInfo(int channel) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
		} catch (JSONException e) {
			Log.e("VolleyCore.getCategoryInfo", e.toString());
		}
		// This action is on the apiv3_1 endpoint, unlike the apiv3_2 actions around it.
		String url = "http://www.gamesvc.example/apiv3_1.php?action=get_category_info&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * 发送用户信息
	 * @param obj
	 */
	public void postUserInfo(String obj) {
		// The caller supplies the data string already serialized, so it is only encoded, not
		// wrapped in another JSON object.
		String url = "http://www.gamesvc.example/apiv3_1.php?action=post_userinfo&data="
				+ URLEncoder.encode(obj);
		requestJson(url);
	}

	/**
	 * 获取TV界面上的游戏
	  * @param channel
	  * @param catid
	  * @param handwayreq
	  * @param listtype
	  * @param page
	  * @param pagesize
	 */
	public void getTvGameList(int channel, int catid, int handwayreq,
			int listtype, int page, int pagesize) {
		// The six arguments become six keys with the same names; getGameList builds the same
		// object but targets the apiv3_1 get_game_list action.
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
			obj.put("catid", catid);
			obj.put("handwayreq", handwayreq);
			obj.put("listtype", listtype);
			obj.put("page", page);
			obj.put("pagesize", pagesize);
		} catch (JSONException e) {
			Log.e("VolleyCore.getGameList", e.toString());
		}
		String url = "http://www.gamesvc.example/apiv3_2.php?action=get_tvgames_list&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * 获取分类TV游戏
  	 * @param channel
	 */
	public void getCategoryTvGames(int channel) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
		} catch (JSONException e) {
			Log.e("VolleyCore.getCategoryInfo", e.toString());
		}
		String url = "http://www.gamesvc.example/apiv3_2.php?action=get_category_tvgames&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * 获取推荐游戏
	 * @param channel
	 */
	public void getReGames(int channel) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
		} catch (JSONException e) {
			Log.e("VolleyCore.getRecommendGame", e.toString());
		}
		String url = "http://www.gamesvc.example/apiv3_2.php?action=get_re_games&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * 获取推荐视频
	  * @param channel
	 */
	public void getReVideos(int channel) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
		} catch (JSONException e) {
			Log.e("VolleyCore.getRecommendGame", e.toString());
		}
		String url = "http://www.gamesvc.example/apiv3_2.php?action=get_re_videos&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * 获取排行榜游戏
	 * @param channel
	 */
	public void getTopList(int channel) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
		} catch (JSONException e) {
			Log.e("VolleyCore.getTopList", e.toString());
		}
		String url = "http://www.gamesvc.example/apiv3_2.php?action=get_top_list&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * 获取合集列表
	 * @param channel
	 */
	public void getCollectionList(int channel) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
		} catch (JSONException e) {
			Log.e("VolleyCore.getCollectionList", e.toString());
		}
		String url = "http://www.gamesvc.example/apiv3_2.php?action=get_collection_list&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * 初始化 volley 请求队列
	 */
	public void initQueue(Context context) {
		this.requestQueue = Volley.newRequestQueue(context);
	}

	/**
	 * 查询游戏列表
	 * 
	 * @param context
	 * @return void
	 */
	public void getAllGamesV2(Context context, int channel, Response.Listener listener,
			Response.ErrorListener errorListener) {
		// Unlike the other calls, this one skips requestJson: the caller's listeners receive the
		// result, the URL uses the apiv2 endpoint, and the queue is created from context on first
		// use.
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
		} catch (JSONException e) {
			Log.e("VolleyCore.getAllGame", e.toString());
		}
		String url = "http://www.gamesvc.example/apiv2.php?action=get_all_games&data="
				+ URLEncoder.encode(obj.toString());

		JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url,
				(JSONObject) null, listener, errorListener);
		// Because of this lazy init, this is the only method here that works before initQueue.
		if (this.requestQueue == null) {
			initQueue(context);
		}
		this.requestQueue.add(jsonRequest);
	}

	public void getAllGames(int channel) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
		} catch (JSONException e) {
			Log.e("VolleyCore.getAllGame", e.toString());
		}
		String url = "http://www.gamesvc.example/apiv3_1.php?action=get_all_games&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * 获得指定游戏详情
	 * 
	 * @param channel
	 * @param gid
	 *            游戏编号
	 * @return void
	 */
	public void getGameDetail(int channel, int gid) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
			obj.put("id", gid);
			// platform is always 0 here, independent of the platform value held in UserInfo.
			obj.put("platform", 0);
		} catch (JSONException e) {
			Log.e("VolleyCore.getGameDetail", e.toString());
		}
		String url = "http://www.gamesvc.example/apiv3_1.php?action=get_game_detail&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * 获得合集信息
	 * 
	 * @param channel
	 * @param ctid
	 *            合集id
	 * @param page
	 *            页数
	 * @param pagesize
	 *            本页个数
	 * @return void
	 */
	public void getCollectionInfo(int channel, int ctid, int page, int pagesize) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
			obj.put("ctid", ctid);
			obj.put("page", page);
			obj.put("pagesize", pagesize);
		} catch (JSONException e) {
			Log.e("VolleyCore.getCollectionInfo", e.toString());
		}
		String url = "http://www.gamesvc.example/apiv3_2.php?action=get_collection_info&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	public void getGameList(int channel, int catid, int handwayreq,
			int listtype, int page, int pagesize) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
			obj.put("catid", catid);
			obj.put("handwayreq", handwayreq);
			obj.put("listtype", listtype);
			obj.put("page", page);
			obj.put("pagesize", pagesize);
		} catch (JSONException e) {
			Log.e("VolleyCore.getGameList", e.toString());
		}
		String url = "http://www.gamesvc.example/apiv3_1.php?action=get_game_list&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * 启动游戏
	 * 
	 * @param gid
	 *            游戏编号
	 * @return void
	 */
	public void startGame(int gid) {
		JSONObject obj = new JSONObject();
		try {
			// startGame and downloadGame send a fixed channel 123 instead of a caller's channel,
			// and both use the api.php endpoint.
			obj.put("channel", 123);
			obj.put("id", gid);
		} catch (JSONException e) {
			Log.e("VolleyCore.getGameDetail", e.toString());
		}
		String url = "http://www.gamesvc.example/api.php?action=start_game&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * 下载游戏
	 * 
	 * @param gid
	 *            游戏编号
	 * @return void
	 */
	public void downloadGame(int gid) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", 123);
			obj.put("id", gid);
		} catch (JSONException e) {
			Log.e("VolleyCore.getGameDetail", e.toString());
		}
		String url = "http://www.gamesvc.example/api.php?action=dl_game&data="
				+ URLEncoder.encode(obj.toString());
		requestJson(url);
	}

	/**
	 * Each request gets its own listener pair, and both listeners hold this instance; with a null
	 * body, Volley's JsonObjectRequest sends a GET.
	 */
	public void requestJson(String url) {
		// Request JSON Data
		JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null,
				new ApiResponseListener(this), new ApiErrorListener(this));
		// Only For cancel If Search Action
		if (url.contains("get_search_game")) {
			// Tagging by action name lets searchGames cancel earlier searches; every other request
			// stays untagged and is untouched by cancelRequests.
			jsonRequest.setTag("get_search_game");
		}
		// Add the request to the RequestQueue.
		addToQueue(jsonRequest);
	}

	public void addToQueue(JsonObjectRequest request) {
		// Requires initQueue to have run first; Volley then sends the request on its own threads
		// and posts the listener callbacks to the main thread.
		this.requestQueue.add(request);
	}

	public void cancelRequests(final String id) {
		// Volley cancels every queued or in-flight request whose tag equals id, and a cancelled
		// request delivers neither a response nor an error.
		this.requestQueue.cancelAll(id);
	}

	/**
	 * 查找游戏
	 * 
	 * @param channel
	 * @param key
	 *            关键字
	 * @return void
	 */
	public void searchGames(int channel, String key) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("channel", channel);
			obj.put("key", key);
		} catch (JSONException e) {
			Log.e("VolleyCore.getSearchGame", e.toString());
		}
		String action = "get_search_game";
		String url = "http://www.gamesvc.example/apiv3_2.php?action=" + action
				+ "&data=";
		// 取消之前的搜索请求（按请求标签）
		cancelRequests(action);
		// The old search is cancelled before the new request is queued, so the new one, which
		// carries the same tag, survives, and only the latest search's result is delivered unless
		// an earlier one had already completed.
		url = url + URLEncoder.encode(obj.toString());
		requestJson(url);
	}
}
