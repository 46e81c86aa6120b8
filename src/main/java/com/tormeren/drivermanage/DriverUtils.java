/*
 * Static helpers that gather device facts (app version, channel meta-data, MAC address, build
 * strings, Android release), probe the system for installed packages, sensors and the foreground
 * task, and send reports. The two report methods put those facts into a JSON object, URL-encode it
 * into the query string of a GET request and pass it to sendGetRequest, whose Volley callbacks
 * only log the outcome. uninstallPackage opens the system uninstall screen and can block the
 * calling thread by polling isAppInBackground.
 */
package com.tormeren.drivermanage;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverUtils {
   public static List packageNames = new ArrayList();
   private static List bufferList = new ArrayList();
   private static List resultList = new ArrayList();

   /**
    * Returns the version name of this app's own package, or an empty string when the lookup
    * throws.
    */
   public static String getAppVersionName(Context context) {
      PackageManager packageManager = context.getPackageManager();
      String versionName = "";

      try {
         versionName = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
      } catch (Exception e) {
         e.printStackTrace();
      }

      return versionName;
   }

   /**
    * Opens the system uninstall screen for packageName through a DELETE intent with a package:
    * URI; if starting it fails, the failure is only logged. With waitForReturn set, the calling
    * thread blocks, so calling it that way on the main thread would freeze the UI.
    */
   public static void uninstallPackage(Context context, String packageName, boolean waitForReturn) {
      try {
         Uri uri = Uri.parse(new StringBuffer().append("package:").append(packageName).toString());
         context.startActivity(new Intent("android.intent.action.DELETE", uri));
      } catch (Exception e) {
         Log.e("uninstall apk", e.toString());
      }

      if (waitForReturn) {
         // Poll until the uninstaller is no longer in front of this app
         do {
            try {
               // The do-while always sleeps at least once. If the uninstaller is gone after 3 s,
               // the check at 2 s still sees it, the second check at 4 s does not, and the loop
               // ends after 4 s in all.
               Thread.sleep(2000L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         } while(isAppInBackground(context));
      }

   }

   /**
    * Adds five device fields to the caller's object, so data is changed in place, then sends it as
    * the URL-encoded data parameter of a check report. If any put throws, the error is logged and
    * nothing is sent.
    */
   public static void reportDriverCheck(Context context, JSONObject data) {
      try {
         data.put("version", getAppVersionName(context));
         data.put("channel", getChannel(context));
         data.put("mac", getMacAddress3(context));
         data.put("box", getDeviceModelInfo());
         data.put("androidVersion", getAndroidVersion());
      } catch (JSONException e) {
         Log.e("AppInterface.getGameList", e.toString());
         return;
      }

      // URLEncoder.encode turns the JSON's braces, quotes and colons into percent escapes so the
      // JSON can travel in the query string.
      sendGetRequest(context, new StringBuilder(String.valueOf("http://www.driverstats.example/dev/da/api.php?action=motionelf_checkdriver&data=")).append(URLEncoder.encode(data.toString())).toString());
   }

   /**
    * Case-sensitive substring test on the build's product name.
    */
   public static boolean isMagicBox() {
      return Build.PRODUCT.contains("MagicBox");
   }

   /**
    * Yields false when the package is missing and also when the package query throws any
    * exception.
    */
   public static boolean isPackageInstalled(Context context, String packageName) {
      boolean installed = false;

      try {
         installed = containsPackage(context, packageName, context.getPackageManager().getInstalledPackages(0));
      } catch (Exception e) {
      }

      return installed;
   }

   /**
    * Linear scan of PackageInfo entries that skips null entries and null names. Returns true on
    * the first exact match, and false for a null or empty list or when nothing matches. The
    * context argument is not read.
    */
   public static boolean containsPackage(Context context, String packageName, List packages) {
      boolean found = false;
      boolean result;
      if (packages != null) {
         result = found;
         if (packages.size() <= 0) {
            return result;
         }

         int index = 0;

         while(true) {
            if (index >= packages.size()) {
               result = found;
               return result;
            }

            if (packages.get(index) != null && ((PackageInfo)packages.get(index)).packageName != null && ((PackageInfo)packages.get(index)).packageName.equals(packageName)) {
               break;
            }

            ++index;
         }

         result = true;
         return result;
      } else {
         result = found;
         return result;
      }
   }

   public static void sendGetRequest(Context context, String url) {
      // Each call builds a new request queue, and the GET carries no JSON body; the two listeners
      // only log success or failure.
      RequestQueue queue = Volley.newRequestQueue(context);
      JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject)null, new DriverResponseListener(), new DriverErrorListener());
      queue.add(request);
   }

   public static boolean isMiBox() {
      // True when the model string contains either of two case-sensitive markers.
      return Build.MODEL.contains("MiBOX") || Build.MODEL.contains("MiTV");
   }

   /**
    * Returns true as soon as one accelerometer's name lacks "tormeren" in any case, and false when
    * the list is empty or every sensor matches.
    */
   public static boolean hasOtherVendorAccelerometer(Context context) {
      for (Sensor sensor : ((SensorManager)context.getSystemService("sensor")).getSensorList(Sensor.TYPE_ACCELEROMETER)) {
         Log.i("Sensor", sensor.getName().toString());
         if (!sensor.getName().toString().toLowerCase().contains("tormeren")) {
            return true;
         }
      }

      return false;
   }

   /**
    * Sends the same fields as reportDriverCheck plus the caller's result string, but in a fresh
    * object and to the install-result action.
    */
   public static void reportInstallResult(Context context, String result) {
      JSONObject data = new JSONObject();

      try {
         data.put("version", getAppVersionName(context));
         data.put("channel", getChannel(context));
         data.put("mac", getMacAddress3(context));
         data.put("box", getDeviceModelInfo());
         data.put("androidVersion", getAndroidVersion());
         data.put("result", result);
      } catch (JSONException e) {
         Log.e("AppInterface.getGameList", e.toString());
         return;
      }

      sendGetRequest(context, new StringBuilder(String.valueOf("http://www.driverstats.example/dev/da/api.php?action=motionelf_installdriverresult&data=")).append(URLEncoder.encode(data.toString())).toString());
   }

   public static boolean isYunOs() {
      boolean yunOs;
      // The answer rests only on whether this fixed directory exists, and it is also logged.
      if ((new File("/data/yunos/lib/hw/")).exists()) {
         Log.e("YunOSCheck", "Yes");
         yunOs = true;
      } else {
         Log.e("YunOSCheck", "No");
         yunOs = false;
      }

      return yunOs;
   }

   /**
    * Compares the package of the top activity in the most recent task with this app's package.
    * Returns true only when they differ, and false when the task list is empty.
    */
   public static boolean isAppInBackground(Context context) {
      boolean background = false;
      List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager)context.getSystemService("activity")).getRunningTasks(1);
      if (!tasks.isEmpty()) {
         ComponentName topActivity = tasks.get(0).topActivity;
         Log.i("isApplicationBroughtToBackground", topActivity.getPackageName());
         if (!topActivity.getPackageName().equals(context.getPackageName())) {
            background = true;
         }
      }

      return background;
   }

   public static String getDeviceModelInfo() {
      // Joins brand, product and model with hyphens; for example, brand "acme", product "p1" and
      // model "m1" give "acme-p1-m1".
      String info = new StringBuilder(String.valueOf("")).append(Build.BRAND).toString();
      info = new StringBuilder(String.valueOf(info)).append("-").toString();
      info = new StringBuilder(String.valueOf(info)).append(Build.PRODUCT).toString();
      info = new StringBuilder(String.valueOf(info)).append("-").toString();
      return new StringBuilder(String.valueOf(info)).append(Build.MODEL).toString();
   }

   public static String getChannel(Context context) {
      // A missing channel becomes the literal string "null", so the JSON field always gets a
      // non-null value.
      String channel = getMetaData(context, "UMENG_CHANNEL");
      if (channel == null) {
         channel = "null";
      }

      return channel;
   }

   /**
    * Returns the manifest meta-data value under key as text. Any failure, including an application
    * with no meta-data bundle, gives null.
    */
   private static String getMetaData(Context context, String key) {
      try {
         Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
         if (value != null) {
            return value.toString();
         }
      } catch (Exception e) {
      }

      return null;
   }

   public static String getAndroidVersion() {
      return Build.VERSION.RELEASE;
   }

   public static String getMacAddress3(Context context) {
      // Uses the MAC of the Wi-Fi connection and falls back to the eth0 address only when Wi-Fi
      // reports null.
      String wifiMac = ((WifiManager)context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
      String mac = wifiMac;
      if (wifiMac == null) {
         mac = readEthernetMac(context);
      }

      return mac;
   }

   public static String readEthernetMac(Context context) {
      String mac = null;
      String line = "";

      try {
         // Reads the address from sysfs through a cat process. The result is the first output
         // line, trimmed, or null when there is no output or the command fails.
         Process process = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address ");
         InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
         LineNumberReader reader = new LineNumberReader(streamReader);

         // Takes the first line of output; stops once the output ends
         while(true) {
            if (line == null) {
               break;
            }

            line = reader.readLine();
            if (line != null) {
               mac = line.trim();
               break;
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      return mac;
   }
}
