/*
 * Runs a background Service that downloads DownloadTask files over HTTP into local files, resuming
 * partial downloads with Range requests. onCreate starts a DownloadWorker thread that repeatedly
 * calls findPendingTask and download, and onDestroy clears running so that thread stops. Clients
 * reach the service through DownloadBinder and call setListener. download reports to the listener
 * with Messages carrying the task's package name: 40000 when it starts, 1 on completion, a code of
 * 100 or more on failure, and 50000 when the transfer stage ends. Task status is read here and
 * also changed by callers such as DownloadTask.pause and cancel.
 */
package com.game.motionelf.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.android.motionelf.DeviceState;
import com.game.motionelf.listener.BaseListener;
import com.game.motionelf.listener.MessageListener;
import com.game.motionelf.manager.LocalGameManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;

public class ServiceDownloader extends Service implements BaseListener{
	private IBinder binder = new DownloadBinder(this);
	/**
	 * Read by the worker thread on every pass; once false, the worker's loops exit after the
	 * current download returns.
	 */
	boolean running = true;
	/**
	 * Must be set before any task reaches download or a failing prepareFile, since both call
	 * onMessage on it without a check.
	 */
	private MessageListener listener = null;
	/**
	 * Shared with DownloadWorker, which fills it from findPendingTask, downloads it and then sets
	 * it back to null.
	 */
	public DownloadTask currentTask = null;
	
	/**
	 * Scans the manager's list in order and returns the first task still waiting (status 0), or
	 * null when there is none; paused, cancelled and finished tasks are never picked.
	 */
	public DownloadTask findPendingTask(){
		DownloadTask task;
		LocalGameManager manager = LocalGameManager.getInstance();
		ArrayList<DownloadTask> downloadTasks= manager.getDownloadTasks();
		for(int i=0;i<downloadTasks.size();i++)
		{
			task = downloadTasks.get(i);
			//status 0: waiting to be downloaded
			if (task.status == 0)
			{
				return task;		
			}
		}
		return null;
	}
	
	public void setListener(MessageListener listener){
		this.listener = listener;
	}
	
	/**
	 * Creates an empty local file in the storage's tempapk folder, replacing any existing one; on
	 * failure it reports the code and marks the task cancelled.
	 */
	public boolean prepareFile(DownloadTask task){
		int errorCode = 0;
		File file = new File(task.localFile);
		try{
			// Creates the tempapk folder and any missing parents before the file itself.
			file.getParentFile().mkdirs();
			if(!file.exists()){
				file.createNewFile();
			}else{
				// An existing file is removed so a new download starts empty, because download
				// later treats the file's length as bytes already fetched.
				file.delete();
				file.createNewFile();
			}
		}catch(IOException ex){
			errorCode = 200;
			ex.printStackTrace();
			// A permission-denied message is reported as 600 instead of the general file error
			// 200.
			if(ex.getMessage().toLowerCase().contains("eacces")){
				errorCode = 600;
			}
		}catch(Exception ex){
			errorCode = 400;
			ex.printStackTrace();
		}
		
		if(errorCode != 0){
			Message m = Message.obtain();
			m.what = errorCode;
			m.obj = task.packageName;
			listener.onMessage(m);
			task.status = 3;
			return false;
		}
		return true;
	}
	
	/**
	 * A task whose endPos is 0 is treated as new. The method returns early without the 50000
	 * message if preparing the file or the size request fails.
	 */
	public void download(DownloadTask task){
		HttpURLConnection connection = null;
		InputStream is = null;
		RandomAccessFile output = null;
	
		//result code: 1 paused, 2 cancelled, 3 finished, 100 and above errors
		int errorCode = 0;
		
		Message start = new Message();
		start.what = 40000;
		start.obj = task.packageName;
		listener.onMessage(start);
		
		//if first run, we create local file and request file size from server
		if(task.endPos == 0){
			if(!prepareFile(task)){
				return;
			}
			try {
				URL u = new URL(task.url);
				connection = (HttpURLConnection) u.openConnection();
				connection.setConnectTimeout(5000);
				connection.setRequestMethod("HEAD");
				String header = connection.getHeaderField("Content-Length");
				// Example: Content-Length 1000 gives fileSize 1000 and endPos 999, the last byte
				// index; a missing header makes parseInt throw, which ends as code 400.
				task.fileSize = Integer.parseInt(header);
				task.endPos = task.fileSize - 1;
			} catch (SocketTimeoutException e) {
				errorCode = 300;
				e.printStackTrace();
			}catch(IOException ex){
				errorCode = 100;
				ex.printStackTrace();
			}
			catch(Exception ex){
				errorCode = 400;
				ex.printStackTrace();
			}
			finally{
				if(connection != null){
					try {
						connection.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			// A failure here leaves status unchanged and skips the 50000 end message.
			if(errorCode != 0){
				Message m = Message.obtain();
				m.what = errorCode;
				m.obj = task.packageName;
				listener.onMessage(m);
				return;
			}	
		}
		//request the remaining range and append it to the local file
		try {
			URL u = new URL(task.url);
			if(DeviceState.engineEnabled){
				Log.e("Donwloader",task.url);
			}
			connection = (HttpURLConnection) u.openConnection();
			connection.setConnectTimeout(30000);
			connection.setRequestMethod("GET");
			
			output = new RandomAccessFile(task.localFile, "rw");
			// The file's current length counts as bytes already saved, so a paused task resumes
			// where it stopped.
			task.completeSize = (int) output.length();

			// Example: with startPos 0, 400 bytes on disk and endPos 999, this requests
			// bytes=400-999 and writes from offset 400.
			connection.setRequestProperty("Range", "bytes=" + (task.startPos + task.completeSize) + "-" + task.endPos);
			if(DeviceState.engineEnabled){
				Log.e("Donwloader","StartSize = " + (task.startPos + task.completeSize));
			}
			if(DeviceState.engineEnabled){
				Log.e("Donwloader",task.localFile);
			}
			output.seek(task.completeSize);
			
			is = connection.getInputStream();
			// A server answering 200 instead of 206 is sending the whole file, so earlier bytes
			// are discarded and writing restarts at offset 0.
			if(task.completeSize > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_OK){
				task.completeSize = 0;
				output.setLength(0);
				output.seek(0);
			}
			// The buffer holds 4096 bytes; status is checked before each read, so a pause or
			// cancel set elsewhere takes effect within one chunk.
			byte[] buf = new byte[128*32];
			int readLen = 0;
			while(true)
			{	
				//status 2: paused by the user
				if(task.status == 2){
					errorCode = 1;
					if (DeviceState.engineEnabled) {
						Log.e("Donwloader","Pause");
					}
					break;
				}
				
				//status 3: cancelled by the user
				if(task.status == 3){
					errorCode = 2;
					if (DeviceState.engineEnabled) {
						Log.e("Donwloader","Cancel");
					}
					break;
				}
				
				try {
					readLen = is.read(buf);
					// read returns -1 at the end of the stream, which counts as finished.
					if(readLen <= 0){
						errorCode = 3;
						if (DeviceState.engineEnabled) {
							Log.e("Donwloader","finish");
						}
						break;
					}
					try {
						output.write(buf, 0, readLen);
					} catch (IOException ex) {
						errorCode = 200;
						ex.printStackTrace();
						break;
					}
					task.completeSize = task.completeSize + readLen;
				} catch (IOException ex) {
					errorCode = 100;
					if (DeviceState.engineEnabled) {
						Log.e("Donwloader","Network Error!");
					}
					ex.printStackTrace();
					break;
				}
			
			}
		} catch (SocketTimeoutException e) {
			// SocketTimeoutException must be caught before IOException because it is a subclass;
			// 700 covers FileNotFoundException from the file or the HTTP stream.
			errorCode = 300;
			e.printStackTrace();
		}catch (FileNotFoundException ex) {
			errorCode = 700;
			ex.printStackTrace();
		}catch(IOException ex){
			errorCode = 200;
			ex.printStackTrace();
		}
		catch(Exception ex){
			errorCode = 400;
			ex.printStackTrace();
		}
		finally{
			if(errorCode >= 100){
				// Any error marks the task paused, so findPendingTask skips it until reset sets it
				// back to waiting.
				task.status = 2;
			}
			if(output != null){
				try {
					output.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if(connection != null){
				try {
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if(is != null){
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		switch(errorCode){
			case 2:
				// Cancel discards the partial file, while pause (code 1) keeps it for resuming.
				task.deleteLocalFile();
				break;
			case 3:
				// A finished task becomes status 4 and is announced with message code 1.
				task.status = 4;
				Message m = Message.obtain();
			    m.what = 1;
			    m.obj = task.packageName;
				listener.onMessage(m);
				break;
		}
		
		// Error codes of 100 or more are forwarded to the listener with the package name.
		if(errorCode >= 100 && errorCode != 500){
			Message msg = Message.obtain();
			msg.what = errorCode;
			msg.obj = task.packageName;
			listener.onMessage(msg);
		}
		
		// Sent after every run that reaches the transfer stage, whatever the result.
		Message mg = new Message();
		mg.what = 50000;
		mg.obj = task.packageName;
		listener.onMessage(mg);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		if(DeviceState.engineEnabled){
			Log.e("ServiceDownloader", "start IBinder~~~");
		}
		return binder;
	}
	
	@Override
	public void onCreate() {
		if(DeviceState.engineEnabled){
			Log.e("ServiceDownloader", "start onCreate~~~");
		}
		
		// The worker thread starts here, before any client binds, and keeps running until
		// onDestroy clears running.
		Thread thread = new Thread(null,new DownloadWorker(this), "BackgroundSercie");
		thread.start();
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		if(DeviceState.engineEnabled){
			Log.e("ServiceDownloader", "start onDestroy~~~");
		}
		
		// Stops the worker loop; a download in progress continues until its own loop breaks.
		running = false;
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		if(DeviceState.engineEnabled){
			Log.e("ServiceDownloader", "start onUnbind~~~");
		}	
		return super.onUnbind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(DeviceState.engineEnabled){
			Log.e("ServiceDownloader", "start onStart~~~");
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
