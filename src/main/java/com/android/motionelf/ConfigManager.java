/*
 * Finds the gamepad mapping file for a game package and device type, and keeps the downloadable
 * game list that backs that search. A lookup first tries a local file named after the package in
 * the external-storage cfg folder. Failing that, it takes the first gameList entry whose package
 * matches and uses that entry's URL, either returning the copy cached in WorkPaths.configDir or
 * starting a background download that writes a .tmp file and renames it. gameList is filled by
 * handleGameList from server JSON, which saveGameList and loadGameListData store in and restore
 * from shared preferences. initDirectories must run before getGameFile, since it sets
 * WorkPaths.configDir, and the list must be loaded before the find methods can match anything.
 */
package com.android.motionelf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

   
    /**
     * Parsed GameInfo entries; handleGameList replaces the whole list, so configRequested marks on
     * earlier entries are lost with it.
     */
    public static ArrayList gameList = new ArrayList();
    public static ArrayList cachedGames = new ArrayList();
   
    /**
     * Returns the local config for pkgName only when it already exists, e.g. "com.x.y" with
     * deviceX9 checks cfg/com.x.y.x9.cfg; an unknown configType or a missing file gives null.
     */
    public static File findConfigFile(String pkgName, int configType)
    {
        File result = null;
             
        String prefix = Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf" + "/cfg/";
        try
        {
            if (configType == DeviceState.deviceM3)
            {
                File r = new File(prefix + pkgName + ".m3.cfg");
                if (r.exists())
                {
                    result = r;
                }
            }
            else if (configType == DeviceState.deviceX9)
            {
                File r = new File(prefix + pkgName + ".x9.cfg");
                if (r.exists())
                {
                    result = r;
                }
            }
            else if (configType == DeviceState.deviceDe)
            {
                File r = new File(prefix + pkgName + ".de.cfg");
                if (r.exists())
                {
                    result = r;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
    
    static public File getGameFile(String url, Context context){
    	String filename;
    	File gameFile=null;
    	// An empty URL gives null without any download; a null URL would throw on equals.
    	if ((url.equals(""))){    		
        }
        else{
        	// The name is the text after the last "/", so "a/b/c.cfg" is cached as configDir plus
        	// "c.cfg", and different URLs ending in the same name share one file.
        	filename=extractFileName(url);
        	Log.i("checkGameList: ", "filename:"+filename);
        	gameFile = new File(WorkPaths.configDir, filename);
        	if ((gameFile.exists())){
        		Log.i("checkGameList: ", "exists:"+filename);
        	}
        	else{
        		gameFile=null;
        		// not cached yet: fetch it in the background, the caller gets null for now
        		startDownload(context, url, WorkPaths.configDir, filename);
        	}
        }
        return gameFile;
    }
    
    /**
     * Each array element is handed to GameInfo as its own JSON text; a JSONException stops the
     * loop, and the entries parsed before it are still returned, so bad input gives a partial or
     * empty list.
     */
    static public ArrayList parseGameList(String jsonStr) {
		ArrayList result = new ArrayList();
		try {

			JSONArray jsonArr = new JSONArray(jsonStr);

			for (int idx = 0; idx < jsonArr.length(); ++idx) {
				JSONObject obj = jsonArr.getJSONObject(idx);
				GameInfo gameInfo = new GameInfo(obj.toString());
				result.add(gameInfo);
			}
		} catch (JSONException e) {

			Log.e("AppManager.analyzeGameList", e.toString());
		}
		return result;
	}
    
    static public void initDirectories(Context context){
    	// Internal-storage folder, with a trailing slash, for downloaded game configs; getGameFile
    	// reads it through WorkPaths, so this must run first.
    	WorkPaths.configDir=context.getFilesDir().getAbsolutePath()+"/cfg/";
    	File dirWorkingPath = new File(WorkPaths.configDir);
    	if (!dirWorkingPath.exists())
        {
            Log.i("InitDir: ", "create dir:" + dirWorkingPath);

            if (!dirWorkingPath.mkdirs())
            {
                Log.e("InitDir: ", "mWorkingPath.mkdirs");
            }
        }
    	String dataPath=Environment.getExternalStorageDirectory()+ "/Android/data/com.android.motionelf";
    	File dirWorkingPath2 = new File(dataPath);
    	if (!dirWorkingPath2.exists())
        {
            Log.i("InitDir: ", "create dir:" + dirWorkingPath2);

            if (!dirWorkingPath2.mkdirs())
            {
                Log.e("InitDir: ", "mWorkingPath.mkdirs");
            }
        }
    	// This external cfg folder is where findConfigFile looks; a failed mkdirs is only logged,
    	// and later lookups then simply find nothing.
    	String cfgPath=Environment.getExternalStorageDirectory()+ "/Android/data/com.android.motionelf"+"/cfg/";
    	File dirWorkingPath3 = new File(cfgPath);
    	if (!dirWorkingPath3.exists())
        {
            Log.i("InitDir: ", "create dir:" + dirWorkingPath3);

            if (!dirWorkingPath3.mkdirs())
            {
                Log.e("InitDir: ", "mWorkingPath.mkdirs");
            }
        }
    }

	/**
	 * Every call starts a new thread that makes up to three attempts and returns at once; nothing
	 * here checks whether the same file is already downloading.
	 */
	static public void startDownload(final Context context, String url, String folder, String filename) {
		Thread t=new Thread(new DownloadTask(url,folder,filename));
		t.start();
	}
    
    /**
     * commit writes synchronously; loadGameListData reads this same "AllGame" key back.
     */
    static public void saveGameList(Context context, JSONObject j){
		SharedPreferences sp = context.getSharedPreferences("GameList",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit(); 
		editor.putString("AllGame", j.toString());
		editor.commit();
    }
    
    
    public static boolean downloadFile(String pUrl, String pSaveFolder, String pFileName){
		
		if(DeviceState.engineEnabled)
		{
			Log.i("ConfigUpdate", "downloadFile from [" + pUrl + "] to pSaveFolder=" + pSaveFolder + ";pFileName=" + pFileName);
		}
		
		// An empty name or URL fails at once; a null one would throw on equals.
		if (pFileName.equals("") || pUrl.equals(""))
		{
			return false;
		}
		else
		{
			File myFile = new File(pSaveFolder, pFileName);
			// An existing final file counts as success with no network use, which also ends
			// DownloadTask's retries.
			if (myFile.exists())
			{
				return true;
			}
			else
			{
				URL url;
				HttpURLConnection connection = null;
				boolean bDownOK = false;
				InputStream iStream = null;
				FileOutputStream fOutStream = null;
				InputStreamReader isr = null;
				byte[] buf = new byte[4096];
				int count = 0;
				int readCount = 0;

				// Data goes to a ".tmp" sibling first, so a partial transfer never appears under
				// the real name that getGameFile checks.
				File tmpFile = new File(pSaveFolder, pFileName + ".tmp");

				if (!tmpFile.exists())
				{
					try
					{
						tmpFile.createNewFile();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}

				if (DeviceState.engineEnabled)
				{
					Log.d(myFile.getPath(), "downloadFile_pUrl = " + pUrl);
				}

				try
				{
					url = new URL(pUrl);
					connection = (HttpURLConnection) url.openConnection();
					// Asking for an unencoded body keeps Content-Length equal to the bytes read,
					// which the length check below relies on.
					connection.setRequestProperty("Accept-Encoding", "identity");
					connection.setConnectTimeout(10 * 1000); // time out 10s
					connection.setRequestMethod("GET");
					int contentLen = connection.getContentLength();
					// For HTTP error statuses getInputStream throws, which lands in the catch
					// below.
					iStream = connection.getInputStream();
					int retCode = connection.getResponseCode();
					
					// A missing or unknown length (-1, as with chunked replies) counts as failure,
					// as does any status other than 200.
					if (null != iStream && contentLen > 0 && retCode == HttpURLConnection.HTTP_OK /*200 : HttpStatus.SC_OK*/)
					{
						fOutStream = new FileOutputStream(tmpFile);
						
						while( (readCount = iStream.read(buf)) > 0 )
						{
							fOutStream.write(buf, 0, readCount);
							count += readCount;
						}
						
						// Example: Content-Length 10000 needs reads totalling 10000 bytes, however
						// the stream splits them; a connection closed early leaves count short and
						// the download fails.
						if (contentLen == count)
						{
							bDownOK = true;
						}
					}
				}
				catch (Exception e)
				{
					// Any failure, including timeouts and error statuses, is reported with its URL
					// and leaves bDownOK false.
					com.android.motionelf.common.StatsReporter.getInstance().reportUrlError(e.toString(), pUrl);
					Log.d("ConfigUpdate_downloadFile", e.toString());
				}
				finally {
					if (fOutStream != null)
					{
						try
						{
							fOutStream.flush();
							fOutStream.close();
						}
						catch (Exception e)
						{
							// an incompletely written file counts as a failed download
							bDownOK = false;
						}
					}

					if (connection != null)
					{
						try
						{
							connection.disconnect();
						}
						catch (Exception ee)
						{
						}
					}

					if (isr != null)
					{
						try
						{
							isr.close();
						}
						catch (Exception e)
						{
						}
					}

					if (iStream != null)
					{
						try
						{
							iStream.close();
						}
						catch (Exception e)
						{
						}
					}
				}

				// Success moves the temp file into place; failure deletes it, so the next attempt
				// starts from an empty temp file.
				if (bDownOK)
				{
					tmpFile.renameTo(myFile);
					return true;
				}
				else
				{
					tmpFile.delete();
					return false;
				}
			}
		}
	}
    
    /**
     * Returns the local X9 file with checked true, or else looks the package up in gameList; file
     * stays null when there is no local file, no matching entry, or no cached copy yet.
     */
    public static FileEntry findX9Config(String pkgName, final Context context)
    {
        FileEntry rinfo = new FileEntry();

        rinfo.file = findConfigFile(pkgName, DeviceState.deviceX9);
        rinfo.checked = false;

        if (rinfo.file != null)
        {
            rinfo.checked = true;
            return rinfo;
        }

        {
            String gamePkgName;
            GameInfo gi;

            for (int i = 0; i < gameList.size(); i++)
            {
                gi = (GameInfo) gameList.get(i);

                gamePkgName = gi.packageName;

                // Matches the game package itself or a dotted sub-name: "com.a" matches "com.a"
                // and "com.a.b" but not "com.ab"; the first match in list order wins.
                if (pkgName.startsWith(gamePkgName + ".") || pkgName.equals(gamePkgName))
                {
                    // checked is true only from the second lookup of an entry onward; the first
                    // just marks it requested. Both still call getGameFile, which starts a
                    // download whenever the cached file is absent.
                    if (gi.configRequested)
                    {
                        rinfo.checked = true;
                    }
                    else
                    {
                        gi.configRequested = true;
                    }
                    rinfo.file = getGameFile(gi.iccConfigX9, context);
                    break;
                }
            }
        }

        return rinfo;
    }
    
    /**
     * Returns null when the URL has no "/", and "" when it ends with one.
     */
    public static String extractFileName(String httpUrl){
    	int loc=httpUrl.lastIndexOf("/");
    	String filename=null;
    	if (loc!=-1){
    		filename=httpUrl.substring(loc+1);
    	}
    	return filename;
    	
    }

    
    /**
     * A missing key yields "", which JSONObject rejects; the exception is printed and gameList
     * keeps its current contents.
     */
    static public void loadGameListData(Context context){
    	SharedPreferences sp = context.getSharedPreferences("GameList",
				Context.MODE_PRIVATE);
		String AllGame=sp.getString("AllGame", "");
		JSONObject getData;
		try {
			getData=new JSONObject(AllGame);
			if (DeviceState.engineEnabled) {
				Log.e("LoadGameListData", "LoadGameListData:" + getData.toString());
			}
			handleGameList(context, getData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
    }
    
    static public boolean handleGameList(Context context,JSONObject getData) {
		boolean flag = false;
		if (DeviceState.engineEnabled) {
			Log.e("doGameList", "doGameList:" + getData.toString());
		}
		try {
			// The reply must carry an int "err"; a missing key or wrong type ends in the catch and
			// returns false.
			int errNum = getData.getInt("err");
			if (errNum == 0) {
				String action = getData.getString("action");
				if (action.equals("get_all_games")) {
					String gameInfo = getData.getString("result");
					if (DeviceState.engineEnabled) {
						Log.i("----GameListInfo----", gameInfo);
					}
					gameList = parseGameList(gameInfo);
				}
				// err 0 returns true even for an action other than get_all_games, which leaves
				// gameList unchanged.
				flag=true;
			} else {
				Log.e("ACTION_GET_ALL_GAMES_ERROR", String.valueOf(errNum));
			}
		} catch (JSONException e) {
			Log.e(".callDownloadGameList", e.toString());
		}
		return flag;
	}
    
    /**
     * Same search as findX9Config, using the M3 local file and iccConfigM3; unlike there, a local
     * file found here leaves checked false.
     */
    public static FileEntry findM3Config(String pPkg, Context c)
    {
        FileEntry rinfo = new FileEntry();

        File pF = findConfigFile(pPkg, DeviceState.deviceM3);

        rinfo.file = pF;
        rinfo.checked = false;
        
        if ( pF == null) 
        {
            GameInfo gi;
            for (int i = 0; i < gameList.size(); i++)
            {
                gi = (GameInfo) gameList.get(i);

                String gamePkgName = gi.packageName;

                if (pPkg.startsWith(gamePkgName + ".") || pPkg.equals(gamePkgName))
                {
                    if (gi.configRequested)
                    {
                        rinfo.checked = true;
                    }
                    else
                    {
                    	gi.configRequested = true;
                    }
                    rinfo.file = getGameFile(gi.iccConfigM3, c);                                            
                    break;
                }
            }
        }

        return rinfo;
    }
}
