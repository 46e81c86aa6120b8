/*
 * Static Android helpers for a companion app: they query installed packages, install or remove
 * APKs through system screens or the pm command, copy and move files, read storage, network and
 * device facts, and launch other apps. Package checks run either against a fresh PackageManager
 * list or against the static installedPackages snapshot. Only loadInstalledPackages fills that
 * snapshot, so isInstalled finds nothing until it has run. The blocking install and uninstall
 * helpers poll isAppInBackground every two seconds. reportGameHallStart gathers values from the
 * other getters into JSON and hands them to sendRequest, which queues a Volley GET whose success
 * listener does nothing.
 */
package com.tormeren.app.util2;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.app.config.GlobalConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

	/**
	 * Snapshot of PackageInfo objects that isInstalled reads. It stays empty until
	 * loadInstalledPackages runs, and each load replaces the list object rather than refilling it.
	 */
	public static List installedPackages = new ArrayList();
	private static List cachedList = new ArrayList();
	private static List cachedItems = new ArrayList();

	/**
	 * Clears the old snapshot before the lookup, so if getInstalledPackages throws, the list is
	 * left empty rather than stale, and the failure is swallowed.
	 */
	public static void loadInstalledPackages(Context context) {
		try {
			installedPackages.clear();
			PackageManager pm = context.getPackageManager();
			installedPackages = pm.getInstalledPackages(0);
		} catch (Exception e) {
		}

	}

	/**
	 * Opens the system uninstall screen through a package: URI, and only logs a failure to start
	 * it. With wait set, the calling thread then sleeps in two-second steps, so it must not be the
	 * UI thread.
	 */
	public static void uninstallPackage(Context context, String packageName,
			boolean wait) {
		try {
			Uri packageURI = Uri.parse(new StringBuffer()
					.append("package:").append(packageName).toString());
			Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
					packageURI);
			context.startActivity(uninstallIntent);
		} catch (Exception e) {
			Log.e("uninstall apk", e.toString());
		}

		if (wait) {
			// The do-while always sleeps once, giving the uninstall screen time to come to the
			// front. The loop ends as soon as this app's package is on top again, including at
			// once if the screen never appeared.
			do {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while (AppUtils.isAppInBackground(context));
		}
	}

	/**
	 * Builds one JSON object with the app version, channel, MAC, a brand-product-model string, the
	 * OS release, isDriver and three GlobalConfig values. It sends that object URL-encoded as the
	 * data query parameter. isPh is the constant string "false".
	 */
	public static void reportGameHallStart(Context context, boolean isDriver) {

		JSONObject JsonData = new JSONObject();

		try {
			JsonData.put("version", AppUtils.getSelfVersionName(context))
					.put("channel", AppUtils.getUmengChannel(context))
					.put("mac", AppUtils.getMacAddress2(context))
					.put("box", AppUtils.getDeviceInfo())
					.put("androidVersion",
							AppUtils.getAndroidVersion())
					.put("isDriver", String.valueOf(isDriver))
					.put("isX9", GlobalConfig.boxModel)
					.put("isM3", GlobalConfig.useNetworkTransport)
					.put("isDe", GlobalConfig.hostModel)
					.put("isPh", String.valueOf(false));
		} catch (JSONException e) {
			// If building the JSON fails, the report is dropped and no request is sent.
			Log.e("AppInterface.getGameList", e.toString());
			return;
		}

		// URLEncoder.encode without a charset argument uses the platform default encoding.
		AppUtils.sendRequest(
				context,
				"http://www.vendor.example/dev/da/api.php?action=motionelf_startgamehall&data="
						+ URLEncoder.encode(JsonData.toString()));
	}

	/**
	 * True only for the fully mounted state, so a read-only mount also counts as not mounted.
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Reads the cached snapshot, not the live package list, and uses the prefix rule of
	 * matchPackage, so "com.a" finds "com.a.b". Any exception gives false.
	 */
	public static boolean isInstalled(Context context,
			String instant_name) {

		try {
			int j = installedPackages.size();
			if (j > 0) {
				for (int i = 0; i < j; i++) {
					PackageInfo packageInfo = (PackageInfo) installedPackages
							.get(i);
					if (packageInfo != null) {
						if (matchPackage(instant_name,
								packageInfo.packageName))
							return true;
					}
				}
			}
			return false;

		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * Replaces filename with the asset's bytes, copied in 1 KB chunks. On an IOException it shows
	 * the message both as a toast and as a dialog, so callers need a context and thread that can
	 * show UI. It then returns false.
	 */
	public static boolean copyAssetToFile(Context context, String assetname,
			String filename) {
		try {
			File outfile = new File(filename);
			if (outfile.exists()) {
				outfile.delete();
			}
			outfile.createNewFile();
			InputStream input = context.getAssets().open(assetname);
			FileOutputStream output = new FileOutputStream(outfile);
			byte[] buffer = new byte[1024];
			int size = 0;
			while ((size = input.read(buffer)) != -1) {
				output.write(buffer, 0, size);
			}
			output.flush();
			output.close();
			input.close();
			return true;
		} catch (IOException e) {
			Toast.makeText(context, e.getMessage(), 2000).show();
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(e.getMessage());
			builder.show();
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Runs "pm install -r", which replaces an existing install, on filePath. It collects stderr
	 * fully, then a newline, then stdout. It counts success only if that combined text contains
	 * "Success". Any exception makes the text empty, so the method returns false instead of
	 * throwing.
	 */
	public static boolean silentInstall(String filePath) {
		String[] args = { "pm", "install", "-r", filePath };
		ProcessBuilder processBuilder = new ProcessBuilder(args);
		Process process = null;
		InputStream errIs = null;
		InputStream inIs = null;
		String result = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int read = -1;
			process = processBuilder.start();
			errIs = process.getErrorStream();
			// Stderr is read to its end before stdout is opened, so this loop blocks until the
			// process closes its error stream.
			while ((read = errIs.read()) != -1) {
				baos.write(read);
			}
			baos.write('\n');
			inIs = process.getInputStream();
			while ((read = inIs.read()) != -1) {
				baos.write(read);
			}
			byte[] data = baos.toByteArray();
			result = new String(data);
		} catch (IOException e) {
			e.printStackTrace();
			result = "";
		} catch (Exception e) {
			e.printStackTrace();
			result = "";
		} finally {
			try {
				if (errIs != null) {
					errIs.close();
				}
				if (inIs != null) {
					inIs.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (process != null) {
				process.destroy();
			}
		}
		Log.e("silenceInstall", "silenceInstall result:" + result);

		return result.contains("Success");
	}

	/**
	 * Accepts an exact name or any package nested under the target. With target "com.a", both
	 * "com.a" and "com.a.b" match, but "com.ab" does not. A null packageName never matches.
	 */
	public static boolean matchPackage(String targetPackage,
			String packageName) {
		if (packageName != null
				&& (packageName.equals(targetPackage) || packageName
						.startsWith(targetPackage + "."))) {
			return true;
		}

		return false;
	}

	/**
	 * Free bytes on the data partition, or 0 on any failure. blocksize is held as a long so the
	 * product is computed in 64 bits: 4096 × 1,000,000 blocks = 4,096,000,000, which is above the
	 * int range.
	 */
	public static long getDataFreeSpace() {
		long l = 0L;
		try {
			File mFile = Environment.getDataDirectory();
			StatFs mStatFs = new StatFs(mFile.getPath());

			long blocksize = mStatFs.getBlockSize();

			l = blocksize * mStatFs.getAvailableBlocks();
		} catch (Exception e) {

		}
		return l;
	}

	/**
	 * Returns the first name in PackageManager order that matchPackage accepts, taken from a fresh
	 * query. It gives an empty string when nothing matches or the query fails. It does not check
	 * for a launcher activity.
	 */
	public static String getLaunchPackage(Context context, String instant_name) {
		try {
			PackageManager pm = context.getPackageManager();
			List packages = pm.getInstalledPackages(0);
			int i = packages.size();
			if (i > 0) {
				for (int j = 0; j < i; j++) {
					PackageInfo pinfo = (PackageInfo) packages.get(j);
					if (pinfo != null) {
						String pkg = pinfo.packageName;
						if (matchPackage(instant_name, pkg)) {
							return pkg;
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return "";
	}

	/**
	 * Runtime.exec(String) splits the command on whitespace without a shell, so pipes, quotes and
	 * redirects are passed as plain arguments. Output is read until the end before the process is
	 * destroyed.
	 */
	public static void execCommand(String command) {
		Process process = null;
		InputStreamReader reader = null;
		BufferedReader input = null;

		try {
			process = Runtime.getRuntime().exec(command);
			reader = new InputStreamReader(process.getInputStream());
			input = new BufferedReader(reader);

			String curLine = null;

			// drain the command's output
			while ((curLine = input.readLine()) != null) {

			}

		} catch (Exception e) {
			System.out.println("执行" + command + "出现错误，" + e.toString());
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}

	/**
	 * True when at least one launcher activity resolves in the com.android.vending package. It
	 * runs the same query as getLauncherActivityName, reduced to a non-empty test.
	 */
	public static boolean isGooglePlayInstalled(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage("com.android.vending");

		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 1);
		String strPlayActivity = "";
		if (resolves != null && resolves.size() > 0) {
			ResolveInfo resolveInfo = resolves.get(0);
			strPlayActivity = resolveInfo.activityInfo.name;
		}

		return !strPlayActivity.equals("");
	}

	/**
	 * Compares names exactly, unlike the prefix rule of matchPackage. It skips null entries and
	 * null names, and a null list gives false.
	 */
	public static boolean containsPackage(Context context,
			String instant_name, List packages) {

		if (packages == null) {
			return false;
		}

		int i = packages.size();
		if (i > 0) {
			for (int j = 0; j < i; j++) {
				if (packages.get(j) != null
						&& ((PackageInfo) packages.get(j)).packageName != null) {
					String str2 = ((PackageInfo) packages.get(j)).packageName;
					if (str2.equals(instant_name)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean installApkNormal(Context context, String assetName,
			boolean wait) {

		File cached = context.getFilesDir();
		String apkFileName = cached.getAbsolutePath() + "/" + assetName;

		copyAssetToFile(context, assetName, apkFileName);
		try {
			String command = "chmod 644 " + apkFileName;
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + apkFileName),
				"application/vnd.android.package-archive");
		context.startActivity(intent);

		// Same two-second polling as uninstallPackage; it ends once this app is back in front.
		if (wait) {
			do {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while (AppUtils.isAppInBackground(context));
		}

		Log.e("", "InstallApkNormal apk:" + assetName);

		return true;
	}

	/**
	 * Copies only when src exists and is non-empty; a missing or empty source returns false
	 * without touching dest. Streams closed in the try are closed again in finally, where any
	 * second-close error is ignored.
	 */
	public static boolean copyFile(String src, String dest) {

		FileInputStream in = null;
		FileOutputStream out = null;
		try {

			File srcFile = new File(src);
			if (GlobalConfig.floatingEnabled) {
				Log.i("SourceFile", src);
				Log.i("TargetFile", dest);
			}
			if (srcFile.exists() && srcFile.length() > 0) {
				in = new FileInputStream(src);
				out = new FileOutputStream(dest);

				byte[] buffer = new byte[1024];
				int sum = 0;
				int read;
				while ((read = in.read(buffer)) != -1) {
					sum += read;
					out.write(buffer, 0, read);
				}

				in.close();
				out.close();
			} else {
				in = null;
				return false;
			}
		} catch (Exception e) {
			Log.e("copyFile error!", e.toString());
			return false;
		} finally {

			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}

		return true;
	}

	/**
	 * Wraps getPackageStatus with a fresh package list. -1 here also covers a failed query.
	 */
	public static int getPackageStatusByName(Context context,
			String instant_name) {
		int status = -1;
		try {
			PackageManager pm = context.getPackageManager();
			List installpkg = pm.getInstalledPackages(0);
			status = AppUtils
					.getPackageStatus(context, instant_name, installpkg);
		} catch (Exception e) {

		}

		return status;
	}

	/**
	 * Casts the block size to long before multiplying so large totals do not wrap: 4096 ×
	 * 4,000,000 gives 16,384,000,000 bytes. It returns 0 on any failure.
	 */
	public static long getDataTotalSpace() {
		long l = 0L;

		try {
			File mFile = Environment.getDataDirectory();
			StatFs mStatFs = new StatFs(mFile.getPath());
			long l2 = (long) mStatFs.getBlockSize() * mStatFs.getBlockCount();

			l = l2;
		} catch (Exception e) {

		}
		return l;
	}

	/**
	 * Scans running services, with Integer.MAX_VALUE as the limit, for a process named exactly
	 * com.android.motionelf. An exception is printed and gives false.
	 */
	public static boolean isMotionElfServiceRunning(Context context) {
		try {
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningServiceInfo service : manager
					.getRunningServices(Integer.MAX_VALUE)) {
				if (service.process.equals("com.android.motionelf")) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Starts FileRenamer on a new thread and returns true at once, before the rename has run, so
	 * the result says nothing about whether the move worked.
	 */
	public static boolean moveFileAsync(String sourcePath, String destPath) {

		Thread worker = new Thread(new FileRenamer(sourcePath, destPath));
		worker.start();

		return true;
	}

	/**
	 * Returns 0 both when external storage is not mounted and when the StatFs read fails.
	 */
	public static long getExternalFreeSpace() {

		long l = 0;
		try {
			if (isSdCardMounted()) {
				File mFile = Environment.getExternalStorageDirectory();
				StatFs mStatFs = new StatFs(mFile.getPath());
				long blocksize = mStatFs.getBlockSize();
				l = blocksize * mStatFs.getAvailableBlocks();

			}

		} catch (Exception e) {

		}
		return l;
	}

	/**
	 * The active network must be both available and connected. No active network, or any
	 * exception, gives false.
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable() && mNetworkInfo.isConnected();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return false;
	}

	/**
	 * Runs an exact-name check through containsPackage against a live query, where isInstalled
	 * uses the cached snapshot with prefix matching.
	 */
	public static boolean hasInstalledPackage(Context context,
			String instant_name) {

		try {
			PackageManager pm = context.getPackageManager();
			List packages = pm.getInstalledPackages(0);
			return containsPackage(context, instant_name, packages);
		} catch (Exception e) {

		}
		return false;
	}

	public static long getExternalTotalSpace() {
		long l = 0;
		try {
			if (isSdCardMounted()) {
				File mFile = Environment.getExternalStorageDirectory();
				StatFs mStatFs = new StatFs(mFile.getPath());
				long blocksize = mStatFs.getBlockSize();
				l = blocksize * mStatFs.getBlockCount();

			}

		} catch (Exception e) {

		}
		return l;
	}

	/**
	 * Returns 1 when instant_name is installed without FLAG_EXTERNAL_STORAGE, -2 when it is
	 * installed with that flag, and -1 when it is absent or the list is null or empty. For
	 * example, an app moved to external storage has the flag bit set, so the AND is non-zero and
	 * the result is -2.
	 */
	public static int getPackageStatus(Context context, String instant_name,
			List installpkg) {

		if (installpkg != null && installpkg.size() > 0) {

			for (int i = 0; i < installpkg.size(); i++) {
				String pkgname = ((PackageInfo) installpkg.get(i)).packageName;
				if (pkgname.equals(instant_name)) {

					boolean bInstalled = ((((PackageInfo) installpkg.get(i)).applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0);

					return bInstalled ? 1 : -2;
				}
			}
		}

		return -1;
	}

	/**
	 * Returns this app's versionName, or an empty string if the lookup throws. It can still be
	 * null when the manifest sets no versionName.
	 */
	public static String getSelfVersionName(Context context) {
		String Version = "";
		PackageManager pm = context.getPackageManager();
		try {
			String pkName = context.getPackageName();
			Version = pm.getPackageInfo(pkName, PackageManager.GET_CONFIGURATIONS).versionName;
		} catch (Exception e) {
			e.printStackTrace();

		}

		return Version;
	}

	/**
	 * Returns the class name of the first launcher activity resolved for packageName, or an empty
	 * string when none resolves. The name comes without the package as a component.
	 */
	public static String getLauncherActivityName(Context context,
			String packageName) {

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(packageName);

		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 1);
		String strPlayActivity = "";
		if (resolves != null && resolves.size() > 0) {
			ResolveInfo resolveInfo = resolves.get(0);
			strPlayActivity = resolveInfo.activityInfo.name;
		}

		return strPlayActivity;
	}

	/**
	 * Same lookup as getSelfVersionName for the fixed package. It stays empty when that package is
	 * missing, because the NameNotFoundException is caught.
	 */
	public static String getMotionElfVersion(Context context) {
		String Version = "";
		PackageManager pm = context.getPackageManager();
		try {
			String pkName = "com.android.motionelf";
			Version = pm.getPackageInfo(pkName, PackageManager.GET_CONFIGURATIONS).versionName;
		} catch (Exception e) {
			e.printStackTrace();

		}

		return Version;

	}

	/**
	 * packagename is parsed as a whole URI, not as a bare package name. When com.android.vending
	 * has a launcher activity, the intent is pinned to that class; otherwise any ACTION_VIEW
	 * handler may take it.
	 */
	public static void openInPlayStore(Context context, String packagename) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(packagename));
			String strPlayActivity = getLauncherActivityName(context, "com.android.vending");
			if (!strPlayActivity.equals("")) {
				intent.setClassName("com.android.vending", strPlayActivity);
			}

			// FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Case-sensitive substring tests on Build.MODEL.
	 */
	public static boolean isMiBox() {
		return Build.MODEL.contains("MiBOX") || Build.MODEL.contains("MiTV");
	}

	/**
	 * getLaunchIntentForPackage returns null when the package is missing or has no launcher entry.
	 * The NullPointerException that follows on setFlags is caught and logged, so nothing starts.
	 */
	public static void startMotionElfApp(Context context) {
		try {
			String strPackageName = "com.android.motionelf";
			Intent intent = context.getPackageManager()
					.getLaunchIntentForPackage(strPackageName);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e("startApp", e.toString());
		}
	}

	public static void openUrl(Context context, String url) {
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * The second operand compares two constant strings and is false, so only the Build.BRAND
	 * substring test decides.
	 */
	public static boolean isHisenseDevice() {
		return Build.BRAND.contains("Hisense") || "".equals("Hisense");
	}

	/**
	 * As in startMotionElfApp, a package without a launch intent ends in a caught exception and
	 * nothing starts. The category and action are set again on the returned intent before starting
	 * it.
	 */
	public static void launchPackage(Context context, String packageName) {

		try {
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
							packageName);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launchIntent.setAction(Intent.ACTION_MAIN);
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launchIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * As with isHisenseDevice, only the Build.BRAND test can return true.
	 */
	public static boolean isKonkaDevice() {
		return Build.BRAND.contains("Konka") || "".equals("Konka");
	}

	/**
	 * Looks only at the top task from getRunningTasks(1), and returns true when its top activity
	 * belongs to another package. An empty task list gives false. The wait loops in
	 * uninstallPackage and installApkNormal end when this returns false.
	 */
	public static boolean isAppInBackground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
		if (!task.isEmpty()) {
			ComponentName topActivity = task.get(0).topActivity;
			Log.i("isApplicationBroughtToBackground", topActivity.getPackageName());
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * A missing UMENG_CHANNEL meta-data value becomes the literal string "null", so the reported
	 * channel is always a string.
	 */
	public static String getUmengChannel(Context context) {
		String channel = getMetaData(context, "UMENG_CHANNEL");
		if (channel == null)
			channel = "null";
		return channel;
	}

	/**
	 * chmod runs first in every case. The installer opens only when the file exists and the path
	 * ends in ".apk" in any letter case, so "A.APK" passes; otherwise nothing happens.
	 */
	public static void installApk(Context context, String apkFilePath) {
		try {
			try {
				String command = "chmod 644 " + apkFilePath;
				Runtime runtime = Runtime.getRuntime();
				runtime.exec(command);
			} catch (IOException e) {
				e.printStackTrace();
			}

			File apkFile = new File(apkFilePath);
			if (apkFile.exists() && apkFilePath.toLowerCase().endsWith(".apk")) {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(apkFile),
						"application/vnd.android.package-archive");
				context.startActivity(intent);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The brand must contain the fixed substring, and the model must be exactly "rk3288" or end in
	 * "K1", so a model "X-K1" passes.
	 */
	public static boolean isRk3288Device() {

		if (Build.MODEL.equals("rk3288") && Build.BRAND.contains("rockchip")) {
			return true;
		} else if (Build.MODEL.endsWith("K1") && Build.BRAND.contains("rockchip")) {
			return true;
		}

		return false;
	}

	/**
	 * Falls back to the eth0 address when Wi-Fi reports no MAC. The result can still be null if
	 * both sources give nothing.
	 */
	public static String getMacAddress2(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String wifiMac = info.getMacAddress();
		if (wifiMac == null)
			return readEthernetMac(context);
		return wifiMac;
	}


	/**
	 * Targets one fixed external activity by explicit component. If that app is absent, the start
	 * fails, and the exception is caught and logged.
	 */
	public static void openWandouJia(Context context, String appId) {
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.wandoujia.phoenix2",
					"com.wandoujia.phoenix2.activities.NewAppDetailActivity"));
			intent.setData(Uri.parse("http://apps.wandoujia.com/apps/" + appId));
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e("motionelf WanDouJia", e.toString());
		}

	}

	/**
	 * True if either the brand or the model substring test matches.
	 */
	public static boolean isHimediaDevice() {

		if (Build.BRAND.contains("HIMEDIA")) {
			return true;
		}

		if (Build.MODEL.contains("Hi3798")) {
			return true;
		}

		return false;
	}

	/**
	 * Runs cat on the sysfs address file for eth0 and keeps only the first line. It returns null
	 * when there is no output or exec fails.
	 */
	public static String readEthernetMac(Context context) {
		String mac = null;
		try {
			Process p = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address ");

			InputStreamReader ir = new InputStreamReader(p.getInputStream());

			LineNumberReader input = new LineNumberReader(ir);

			String str = "";
			while (str != null) {
				str = input.readLine();
				if (str != null) {

					mac = str.trim();// 去空格
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mac;
	}

	/**
	 * Hands filePath to any ACTION_VIEW handler with no MIME type, so the handler is chosen from
	 * the URI alone.
	 */
	public static void playVideo(Context context, String filePath) {
		try {
			Uri uri = Uri.parse(filePath);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e("motionelf play video", e.toString());
		}
	}

	/**
	 * Decides only by whether the fixed directory exists, and logs the answer each call.
	 */
	public static boolean isYunOs() {

		File file = new File("/data/yunos/lib/hw/");

		if (file.exists()) {

			Log.e("YunOSCheck", "Yes");
			return true;
		} else {
			Log.e("YunOSCheck", "No");
			return false;
		}
	}

	/** Mi Box and YunOS take the vendor's own driver builds, which are not updated from here. */
	public static boolean isDriverUpdateBlocked() {
		return isMiBox() || isYunOs();
	}

	/** The old helper sits in /system/app, where the update's uninstall cannot remove it. */
	public static boolean isDriverPreinstalled() {
		return com.tormeren.drivermanage.DriverInstaller.isMotionelfApkPresent();
	}

	/**
	 * Reads the int stored in the private APP_MANAGE_SHARE preferences, or 0 when it was never
	 * written.
	 */
	public static int getDeviceTypeDetect(Context context) {
		SharedPreferences sp = context.getSharedPreferences("APP_MANAGE_SHARE",
				Context.MODE_PRIVATE);
		return sp.getInt("DEVICE_TYPE_DETECT", 0);

	}

	/**
	 * Joins brand, product and model with dashes. For example, brand "A", product "p" and model
	 * "M1" give "A-p-M1".
	 */
	public static String getDeviceInfo() {
		String BuildInfo = "";
		BuildInfo += Build.BRAND;
		BuildInfo += "-";
		BuildInfo += Build.PRODUCT;
		BuildInfo += "-";
		BuildInfo += Build.MODEL;
		return BuildInfo;
	}

	/**
	 * Same copy and chmod steps as installApkNormal, but installs through pm without a screen. It
	 * returns the silentInstall result even when the copy failed.
	 */
	public static boolean copyAndSilentInstall(Context context,
			String assetName) {
		File cached = context.getFilesDir();
		String apkFileName = cached.getAbsolutePath() + "/" + assetName;

		copyAssetToFile(context, assetName, apkFileName);
		try {
			String command = "chmod 644 " + apkFileName;
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return silentInstall(apkFileName);
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Builds a new Volley request queue on every call and queues a bodiless GET.
	 * JsonResponseListener does nothing with the reply, so the caller gets no result.
	 */
	public static void sendRequest(Context context, String url) {

		JsonObjectRequest jsonobjreq = new JsonObjectRequest(Request.Method.GET,
				url, (JSONObject) null, new JsonResponseListener(), new EmptyErrorListener());
		Volley.newRequestQueue(context).add(jsonobjreq);
	}

	/**
	 * Returns the named manifest meta-data value as text, or null when it is absent. If the app
	 * has no meta-data block, metaData is null and the caught exception also yields null.
	 */
	private static String getMetaData(Context ctx, String name) {
		try {
			ApplicationInfo appInfo = ctx.getPackageManager()
					.getApplicationInfo(ctx.getPackageName(),
							PackageManager.GET_META_DATA);
			Object value = appInfo.metaData.get(name);
			if (value != null) {
				return value.toString();
			}
		} catch (Exception e) {
		}
		return null;
	}
}
