package com.tormeren.app.diagnostic;

import android.content.Context;
import android.os.Bundle;

import com.app.config.ControllerState;
import com.device.util.FileUtil;
import com.game.motionelf.R;

/**
 * Fills the static DeviceStatus fields and returns them as a Bundle; each call overwrites earlier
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
        if (sensorProbe.getSensorName() != null) {
            DeviceStatus.sensorName = sensorProbe.getSensorName();
        } else {
            DeviceStatus.sensorName = "无";
        }
        if (sensorProbe.isRooted(0)) {
            DeviceStatus.rootStatus = context.getString(R.string.str_status_alreadyroot);
        } else {
            DeviceStatus.rootStatus = context.getString(R.string.str_status_unroot);
        }
        if (sensorProbe.getAndroidVersion() != null) {
            DeviceStatus.androidVersion = sensorProbe.getAndroidVersion();
        } else {
            DeviceStatus.androidVersion = context.getString(R.string.str_status_unknwodevice);
        }
        if (ControllerState.motionElfVersion > 0) {
            int versionCode = ControllerState.motionElfVersion;
            // Shows the version as two hex digits split at 16, e.g. 0x23 (35) becomes "V2.3".
            DeviceStatus.motionElfVersion = "V" + Integer.toHexString(versionCode / 16) + "." + Integer
                    .toHexString(versionCode % 16);
        } else {
            DeviceStatus.motionElfVersion = "未安装";
        }
        //判断是否存在M3
        if (ControllerState.m3Status > 0) {
            DeviceStatus.m3Exists = "true";
        } else {
            DeviceStatus.m3Exists = "false";
        }
        //判断是否存在X9控制器状态
        if (ControllerState.x9Status > 0) {
            DeviceStatus.x9Exists = "true";
        } else {
            DeviceStatus.x9Exists = "false";
        }
        //判断是否存在得益控制器状态
        if (!ControllerState.deStatus.equals("")) {
            DeviceStatus.deExists = "true";
        } else {
            DeviceStatus.deExists = "false";
        }
        //判断是否存在幻影控制器状态
        if (ControllerState.phStatus > 0) {
            DeviceStatus.phExists = "true";
        } else {
            DeviceStatus.phExists = "false";
        }
        //组合传回的消息
        info.putString("sensorname", DeviceStatus.sensorName);
        info.putString("rootstatus", DeviceStatus.rootStatus);
        // driverVersion is never set here, so it keeps whatever value DeviceStatus already holds.
        info.putString("thisdriverversion", DeviceStatus.driverVersion);
        info.putString("motionelfversion", DeviceStatus.motionElfVersion);
        info.putString("androidversion", DeviceStatus.androidVersion);
        info.putString("isExistM3", DeviceStatus.m3Exists);
        info.putString("isExistX9", DeviceStatus.x9Exists);
        info.putString("isExistDe", DeviceStatus.deExists);
        info.putString("isExistPh", DeviceStatus.phExists);
        return info;
    }
}
