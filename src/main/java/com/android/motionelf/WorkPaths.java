package com.android.motionelf;

/**
 * Working folders of the service; set by ConfigManager.initDirectories.
 */
public class WorkPaths {
    /** Folder of downloaded game configs, filesDir/cfg/ */
    public static String configDir = null;
}
