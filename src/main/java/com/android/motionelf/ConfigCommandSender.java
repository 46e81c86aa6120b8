package com.android.motionelf;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Loads a game's key config (.x9.cfg or .m3.cfg lines) into KeyBindings for the key help, and
 * clears the driver's touches through KeyMapping.
 */
public class ConfigCommandSender {
    /**
     * Set by the constructor, so it holds the sender made most recently.
     */
    public static ConfigCommandSender instance = null;

    /** Frame type that clears the driver's touches */
    static final byte FRAME_CLEAR = (byte) 0x90;

    Context context;

    /** Bindings of the loaded config (KeyBinding) */
    public ArrayList pendingActions = new ArrayList();

    public ConfigCommandSender(Context context) {
        this.context = context;
        instance = this;
    }

    /** Loads an X9 config; false when there is no file or no binding. */
    public boolean loadConfig(File configFile) {
        return load(configFile, KeyType.BUTTON);
    }

    /** Loads an M3 config; false when there is no file or no binding. */
    public boolean loadLegacyConfig(File configFile) {
        return load(configFile, KeyType.AXIS);
    }

    /** Drops the bindings and clears the driver's touches. */
    public void resetDevice() {
        pendingActions.clear();
        // The frame is DeviceState.pollInterval bytes long; every byte but the type byte stays
        // zero.
        byte[] data = new byte[DeviceState.pollInterval];
        data[0] = FRAME_CLEAR;
        send(data);
    }

    /**
     * Lines as X9ConfigPanel writes them (GB2312), up to the first empty line:
     * "key,x,y,value,p[,label]", "key,x,y,r,value,p,p,p[,label]" (joystick 242/243, fps),
     * "231,1" (mouse), and on 1920 px screens "1,key,..." (10 fields). x, y and r are screen
     * fractions.
     */
    boolean load(File configFile, int type) {
        // Runs before the file check, so a missing file or a failed read still leaves no old
        // bindings and cleared touches.
        resetDevice();
        if (configFile == null || !configFile.exists()) {
            return false;
        }
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(configFile), "GB2312"));
            String line;
            // Reading stops at the first empty line or at the end of the file; lines after an
            // empty one are never read.
            while ((line = br.readLine()) != null && !line.equals("")) {
                String[] s = line.split(",");
                // A 10-field line counts only on a screen 1920 px wide whose first field is "1";
                // it is then read as the 9 fields after it.
                if (s.length == 10) {
                    if (DeviceState.screenWidth != 1920 || !s[0].trim().equals("1")) {
                        continue;
                    }
                    String[] s2 = new String[9];
                    System.arraycopy(s, 1, s2, 0, 9);
                    s = s2;
                }
                KeyBinding kb = new KeyBinding();
                kb.type = type;
                kb.enabled = true;
                // index is the binding's position in pendingActions; skipped lines take no index.
                kb.index = pendingActions.size();
                kb.keyId = Integer.parseInt(s[0].trim());
                kb.label = "";
                if (s.length == 2) {
                    kb.value = Integer.parseInt(s[1].trim());
                } else if (s.length == 5 || s.length == 6) {
                    kb.posX = Float.parseFloat(s[1]);
                    kb.posY = Float.parseFloat(s[2]);
                    kb.value = Integer.parseInt(s[3].trim());
                    if (s.length == 6) kb.label = s[5];
                } else if (s.length == 8 || s.length == 9) {
                    kb.posX = Float.parseFloat(s[1]);
                    kb.posY = Float.parseFloat(s[2]);
                    // In the 8- and 9-field form s[3] is r and is not read; value is the fifth
                    // field.
                    kb.value = Integer.parseInt(s[4].trim());
                    if (s.length == 9) kb.label = s[8];
                } else {
                    // Lines with any other field count are skipped.
                    continue;
                }
                pendingActions.add(kb);
            }
            br.close();
        } catch (Exception e) {
            Log.e("ConfigCommandSender", e.toString());
        }
        // True when at least one binding was read, even if a parse error ended the read early.
        return pendingActions.size() > 0;
    }

    void send(byte[] data) {
        // With no keyMapping the frame is dropped.
        if (FloatingWindow.keyMapping != null) {
            FloatingWindow.keyMapping.put(data);
        }
    }
}
