package com.common.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import com.game.motionelf.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared string and size helpers, plus the device probe the driver diagnostics read from.
 */
public class FileUtil {

	/** Last motion and touch test results of the driver diagnostics. */
	public static boolean motionPassed = false;
	public static boolean touchPassed = false;

	private Context context;

	public FileUtil(Context context) {
		this.context = context;
	}

	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	/**
	 * Same test as isEmpty: true for null or "".
	 */
	public static boolean isNullOrEmpty(String str) {
		return isEmpty(str);
	}

	/** True when no name is known, so the caller falls back to the file name. */
	public static boolean needsFileName(String name) {
		return isEmpty(name);
	}

	public static String formatSize(long size) {
		return com.tormeren.app.util.AppUtils.formatSize(size);
	}

	/** Label of a game's "drive" level: above 0 the game needs the motion driver. */
	public static String getDriveTypeName(Context context, int driveLevel) {
		// Only a level above 0 counts as required; 0 and negative levels get the "none" label.
		return context.getString(driveLevel > 0 ? R.string.str_drive_type_required
				: R.string.str_drive_type_none);
	}

	/** Name of the first accelerometer, or null when the device has none. */
	public String getSensorName() {
		SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Only the first accelerometer in the list is named.
		List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if (sensors == null || sensors.isEmpty()) {
			return null;
		}
		return sensors.get(0).getName();
	}

	/** Sends "id" through su; true when the reply shows the given uid (0 is root). */
	public boolean isRooted(int uid) {
		Process process = null;
		try {
			// When su can't be started, exec throws and the result is false.
			process = Runtime.getRuntime().exec("su");
			DataOutputStream output = new DataOutputStream(process.getOutputStream());
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			output.writeBytes("id\n");
			output.flush();
			// Only the first reply line is read; readLine waits until su answers or closes.
			String line = reader.readLine();
			// exit is sent so that su ends before the process is destroyed.
			output.writeBytes("exit\n");
			output.flush();
			// The "(" after the number keeps a uid of 1 from matching the reply "uid=10(".
			return line != null && line.contains("uid=" + uid + "(");
		} catch (Exception e) {
			return false;
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}

	public String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	/** The test results as the report's "isTouch"/"isMotion" JSON text. */
	public String getTestResult(boolean touchOk, boolean motionOk) {
		try {
			// Both values are the strings "true" or "false", not JSON booleans.
			return new JSONObject().put("isTouch", String.valueOf(touchOk))
					.put("isMotion", String.valueOf(motionOk)).toString();
		} catch (JSONException e) {
			return null;
		}
	}
}
