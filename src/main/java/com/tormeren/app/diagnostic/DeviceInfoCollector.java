/*
 * Gathers device and controller status for a diagnostic run. Sensor name, root status and Android
 * version come from a FileUtil probe, while the motion version and the four controller flags come
 * from static ControllerState fields. Where a source is null or not positive, a fixed string or a
 * localized resource is used instead. The results go under fixed keys, so receivers must read the
 * same key names.
 */
package com.tormeren.app.diagnostic;

import android.content.Context;
import android.os.Bundle;

import com.app.config.ControllerState;
import com.common.util.FileUtil;
import com.game.motionelf.R;
import com.tormeren.help.DetectState;

/**
 * Fills the static DetectState fields and returns them as a Bundle; each call overwrites earlier
 * values.
 */
public class DeviceInfoCollector {
    Context context;
    FileUtil sensorProbe;

    DeviceInfoCollector(Context context) {
        this.context = context;
        sensorProbe = new FileUtil(this.context);
    }

    public Bundle collectInfo() {
        Bundle info = new Bundle();
        // A null sensor name is replaced by a fixed placeholder string, so this Bundle entry is
        // never null.
        if (sensorProbe.getSensorName() != null) {
            DetectState.sensorName = sensorProbe.getSensorName();
        } else {
            DetectState.sensorName = "无";
        }
        if (sensorProbe.isRooted(0)) {
            DetectState.rootStatus = context.getString(R.string.str_status_alreadyroot);
        } else {
            DetectState.rootStatus = context.getString(R.string.str_status_unroot);
        }
        if (sensorProbe.getAndroidVersion() != null) {
            DetectState.androidVersion = sensorProbe.getAndroidVersion();
        } else {
            DetectState.androidVersion = context.getString(R.string.str_status_unknwodevice);
        }
        if (ControllerState.driverState > 0) {
            // Major and minor parts are packed as hex digits: 35 (0x23) gives 35/16 = 2 and 35%16
            // = 3, so "V2.3". 171 gives "Va.b" because toHexString writes lowercase.
            int versionCode = ControllerState.driverState;
            DetectState.motionVersion = "V" + Integer.toHexString(versionCode / 16) + "." + Integer
                    .toHexString(versionCode % 16);
        } else {
            DetectState.motionVersion = "未安装";
        }
        //判断是否存在M3
        if (ControllerState.m3State > 0) {
            // The flags are stored as the strings "true" and "false", not as booleans, so they go
            // into the Bundle with putString like every other value.
            DetectState.isM3 = "true";
        } else {
            DetectState.isM3 = "false";
        }
        //判断是否存在X9控制器状态
        if (ControllerState.x9State > 0) {
            DetectState.isX9 = "true";
        } else {
            DetectState.isX9 = "false";
        }
        //判断是否存在得益控制器状态
        if (!ControllerState.deviceState.equals("")) {
            // Any deviceState other than the empty string counts as present.
            DetectState.isDe = "true";
        } else {
            DetectState.isDe = "false";
        }
        //判断是否存在幻影控制器状态
        if (ControllerState.phState > 0) {
            DetectState.isPh = "true";
        } else {
            DetectState.isPh = "false";
        }
        //组合传回的消息
        info.putString("sensorname", DetectState.sensorName);
        // Values are read back from DetectState rather than from locals, so the Bundle matches the
        // static state that other code sees after this call.
        info.putString("rootstatus", DetectState.rootStatus);
        // driverVersion is never set here, so it keeps whatever value DetectState already holds.
        info.putString("thisdriverversion", DetectState.driverVersion);
        info.putString("motionelfversion", DetectState.motionVersion);
        info.putString("androidversion", DetectState.androidVersion);
        info.putString("isExistM3", DetectState.isM3);
        info.putString("isExistX9", DetectState.isX9);
        info.putString("isExistDe", DetectState.isDe);
        info.putString("isExistPh", DetectState.isPh);
        return info;
    }
}
