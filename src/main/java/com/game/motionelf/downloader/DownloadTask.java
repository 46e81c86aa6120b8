/*
 * Holds one download's identity, URL, local file path, byte range, progress and status, and
 * converts it to and from a JSONObject so tasks can be stored and restored. The status field
 * drives everything: ServiceDownloader's worker picks tasks in status 0, and its download loop
 * polls the field, so pause and cancel here stop a running transfer. startPos, endPos and
 * completeSize describe the byte range being fetched and how much of it is already on disk.
 */
package com.game.motionelf.downloader;

import com.tormeren.app.util.AppUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTask {
	public int taskId = -1;
	public String thumb = "";
	public String name = "";
	public String packageName = "";
	public String url = "";
	public String localFile = "";
	public String rootPath = "";
	public int fileSize = 0;
	//0 waiting, 1 active, 2 paused, 3 cancelled, 4 finished
	public int status = 0;
	public int completeSize = 0;
	public int threadId = 0;
	public int startPos = 0;
	public int endPos = 0;
	public Object tag = null;

	public DownloadTask() {
		tag = null;
	}
	
	public DownloadTask(int id,String name, String packageName, String url,
			String rootPath,String thumb) {
		this.taskId = id;
		this.name = name;
		this.packageName = packageName;
		this.url = url;
		// Files go under rootPath/tempapk and are named from the URL by AppUtils.getFileName;
		// fileSize and endPos stay 0 until the first download run fills them.
		this.localFile = rootPath + "/tempapk" + "/"
				+ AppUtils.getFileName(this.url);
		this.rootPath = rootPath;
		this.thumb = thumb;
	}
	
	/**
	 * Reads the same keys toJson writes; any missing key makes getInt or getString throw
	 * JSONException.
	 */
	public DownloadTask(JSONObject obj) throws JSONException{
		this.taskId = obj.getInt("id");
		this.thumb = obj.getString("thumb");
		this.name = obj.getString("name");
		this.packageName = obj.getString("packageName");
		this.url = obj.getString("url");
		this.localFile = obj.getString("localfile");
		this.rootPath = obj.getString("rootPath");
		this.fileSize = obj.getInt("fileSize");
		this.status = obj.getInt("status");
		this.completeSize = obj.getInt("compeleteSize");
		this.threadId = obj.getInt("threadId");
		this.startPos = obj.getInt("startPos");
		this.endPos = obj.getInt("endPos");
	}
	
	/**
	 * A failed put is only printed, so the returned object may lack the later keys.
	 */
	public JSONObject toJson(){
		JSONObject o = new JSONObject();
		try{
			o.put("thumb", this.thumb)
			 .put("name", this.name)
			 .put("id",this.taskId)
			 .put("packageName", this.packageName)
			 .put("url",this.url)
			 .put("localfile", this.localFile)
			 .put("rootPath", this.rootPath)
			 .put("fileSize", this.fileSize)
			 .put("status", this.status)
			 .put("compeleteSize", this.completeSize)
			 .put("threadId", this.threadId)
			 .put("startPos", this.startPos)
			 .put("endPos", this.endPos);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return o;
	}

	public void pause() {
		status = 2;
	}

	/**
	 * A task not marked active has its file removed at once; an active one is left to download,
	 * which sees status 3 in its loop and deletes the file itself.
	 */
	public void cancel() {
		if(status != 1){
			deleteLocalFile();
		}
		status = 3;
	}

	/**
	 * True only for waiting or active tasks.
	 */
	public boolean canStart() {
		return status == 1
				|| status == 0;
	}

	public boolean isPaused() {
		return status == 2;
	}

	public void reset() {
		status = 0;
	}

	public void deleteLocalFile() {
		File file = new File(localFile);
		if (file.exists()) {
			file.delete();
		}
	}
}
