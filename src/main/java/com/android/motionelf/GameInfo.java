/*
 * Parses game metadata from a JSON string. "title" and "packname" are read with getString, so if
 * either is missing, the JSONException leaves the constructor and no object is created. Each other
 * key is read inside its own catch and falls back to an empty string. Fields the constructor does
 * not read keep their defaults: configVersion 1, slot -1, and false for the flags.
 */
package com.android.motionelf;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game information parsed from a JSON string.
 * Only "title" and "packname" are required; the other keys default to "".
 */
public class GameInfo {
    public String gameTitle = "";

    public String packageName = "";

    public String adPicUrl = "";

    public String rePicUrl = "";

    public String iccConfig = "";

    public String iccConfigM3 = "";

    public String iccConfigX9 = "";

    public String configDate = "";

    public int configVersion = 1;

    public String localPic = "";

    public String localCfg = "";

    public boolean installed = false;

    public boolean selected = false;

    public boolean enabled = false;

    public int slot = -1;

    /** Set once a config download has been asked for this game. */
    public boolean configRequested = false;

    public GameInfo(String jsonConfig) throws JSONException {
        JSONObject json = new JSONObject(jsonConfig);
        
        this.gameTitle = json.getString("title");
        this.packageName = json.getString("packname");
        
        // The catch is per key, so one missing key does not affect the keys after it.
        try {
            this.adPicUrl = json.getString("adrpic");
        } catch (Exception ignored) {
            this.adPicUrl = "";
        }
        
        try {
            this.rePicUrl = json.getString("repic");
        } catch (Exception ignored) {
            this.rePicUrl = "";
        }
        
        try {
            this.iccConfig = json.getString("iccfg");
        } catch (Exception ignored) {
            this.iccConfig = "";
        }
        
        try {
            this.iccConfigM3 = json.getString("iccfg_m3");
        } catch (Exception ignored) {
            this.iccConfigM3 = "";
        }
        
        try {
            this.iccConfigX9 = json.getString("iccfg_x9");
        } catch (Exception ignored) {
            this.iccConfigX9 = "";
        }
        
        try {
            this.configDate = json.getString("cfgdate");
        } catch (Exception ignored) {
            this.configDate = "";
        }
    }
}
