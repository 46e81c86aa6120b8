/*
 * Holds helpers that probe the device and copy bundled assets. copyAssetsToSd copies matching
 * asset files into a folder under the app's internal files directory. isDriverPresent combines a
 * sensor-name check, an installed-package check and a process-list scan, and stops at the first
 * one that succeeds. The sensor and package checks query the platform's SensorManager and
 * PackageManager, while the process checks run the shell command ps and search its output. All
 * members are static and keep no state.
 */
package com.android.motionelf.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

public class DeviceUtils {
	
	/**
	 * Copies each asset directly under assetPath whose path ends with suffix, and skips files
	 * already present at the destination, so repeated calls never overwrite earlier copies; an
	 * empty suffix matches every entry.
	 */
	static public void copyAssetsToSd(Context context, String assetPath, String destPath, String suffix) {
		String[] files;
		try {
			// If the asset listing fails, the method returns before creating any folder or copying
			// anything.
			files = context.getResources().getAssets().list(assetPath);
		} catch (IOException e1) { 
			Log.e("copyAssetsToSD: ", "IOException e1");
			return;
		}
		
		// The destination is under the app's internal files directory, e.g. destPath "models"
		// gives <filesDir>/models.
		String mWorkingPath = context.getFilesDir().getAbsolutePath() + "/" + destPath;
		
		File df = new File(mWorkingPath);
		if(!df.exists()) {
			// A mkdirs failure is only logged; the loop still runs, and each output file that
			// cannot be opened throws an exception that is caught for that file.
			if(!df.mkdirs()) {
				Log.e("copyAssetsToSD: ", "mWorkingPath.mkdirs");
			}
		}
			
		for(int i=0;i<files.length;i++) {
			try {
				// An empty assetPath means the asset root, where entries are opened by bare name;
				// otherwise the path is rebuilt, e.g. "data" and "a.bin" give "data/a.bin", and
				// the suffix test runs on it.
				String fileName = assetPath.equals("") ? files[i] : assetPath+"/"+files[i];
				
				if (!fileName.endsWith(suffix)) {
					continue;
				}
			   
				// The copy is named by the bare entry name, without assetPath.
				File outFile = new File(df, files[i]);
				if(outFile.exists()) {
					continue;
				}
					
				InputStream in = context.getAssets().open(fileName);
				OutputStream out = new FileOutputStream(outFile);
		           
		        byte[] buffer = new byte[1024];
		        int read;
		        // Copies in 1 KB chunks until read signals end of stream.
		        while((read = in.read(buffer)) > 0){
		            out.write(buffer, 0, read);
		        }
				in.close();    
				out.close();  

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	
	static public boolean isEmulator() {
		return false;
	}
	
	/**
	 * Returns true as soon as one check succeeds; because || short-circuits, ps is only spawned
	 * when the sensor and package checks both fail.
	 */
	static public boolean isDriverPresent(Context context) {
		return hasSensorNamed(context, "Tormeren") 
				|| isPackageInstalled(context, "com.android.motionelfdriver")
				|| isProcessRunning("motionelf_server")
				|| isEmulator();
	}
    
    public static boolean isPackageInstalled(Context context, String packagename) {
        return containsPackage(context, packagename, context.getPackageManager().getInstalledPackages(0));
    }
    
    /**
     * Compares exact package names even though the parameter is called prefix; a null or empty
     * list gives false.
     */
    public static boolean containsPackage(Context context, String prefix, List packages) {
        if (packages != null && packages.size() > 0) {
            for (int i = 0; i < packages.size(); i++) {
            	if (((PackageInfo) packages.get(i)).packageName.equals(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns true when any ps output line contains process_name as a substring, so it can also
     * match longer names. If exec or reading throws, the exception is printed and false is
     * returned.
     */
    public static boolean isProcessRunning(String process_name) {
		boolean isRunning = false;
		Process res;
		
		try {
			res = Runtime.getRuntime().exec("ps");
	        InputStream input = res.getInputStream();
	        InputStreamReader isr = new InputStreamReader(input);
	        BufferedReader br = new BufferedReader(isr);

	        String line = null;
	        
	        while((line=br.readLine()) != null){
	        	if (line.contains(process_name)) {
	        		isRunning = true;
	        	} 
	        }
			
		}catch (IOException e) {
			e.printStackTrace(); 
        }
        
        return isRunning;
    }
    
    /**
     * Performs the same scan as isProcessRunning, using the fixed driver package name.
     */
    public static boolean isDriverProcessRunning() {
		boolean isRunning = false;
		Process res;
		
		try {
			res = Runtime.getRuntime().exec("ps");
	        InputStream input = res.getInputStream();
	        InputStreamReader isr = new InputStreamReader(input);
	        BufferedReader br = new BufferedReader(isr);

	        String    line = null;
	        while ((line = br.readLine()) != null) {
	        	if (line.contains("com.android.motionelfdriver")) {
	        		isRunning = true;
	        	} 
	        }
			
		} catch (IOException e) {
			e.printStackTrace();
        }
        
        return isRunning;
    }    
    
	/**
	 * Only accelerometer sensors are inspected; each name is logged until the first one containing
	 * name is found.
	 */
	public static boolean hasSensorNamed(Context context, String name) {
        boolean hasApproved = false;

        SensorManager sensorMgr = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorMgr.getSensorList(Sensor.TYPE_ACCELEROMETER);

        for (Sensor sensor: sensors) {
        	Log.i("Sensor", sensor.getName().toString()); 
            if (sensor.getName().toString().contains(name)) {
                hasApproved = true;
                break;
            }
        }

        return hasApproved;
    }
    
    /**
     * Returns the label of the installed package with exactly this name, or an empty string when
     * none matches.
     */
    public static String getAppLabel(Context context, String packagename) {
    	String label = "";
    	List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
    	for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
    	    if (packageInfo.packageName.equals(packagename)) {
    	        label = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
    	        break;
    	    } 
    	}
    	return label;
    }
}
