/*
 * Turns progress and result messages from driver detection into UI updates on the detection
 * activity and records the outcomes in DetectState. Codes 0 to 2 change the loading text, and
 * codes 10 and 11 mark the motion and key checks as passed or failed. Code 12 fills in the
 * version, root and sensor text and assigns gamepad slots, and code 13 sends a report built from
 * DetectState. Because code 13 reads the flags that codes 10 and 11 set, a report sent before
 * those messages carries the default "false" values.
 */
package com.tormeren.help;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tormeren.drivermanage.DriverUtils;
import com.game.motionelf.R;

import org.json.JSONException;
import org.json.JSONObject;

class DriverDetectHandler extends Handler {
    final AcitivityDriverDetect activity;

    DriverDetectHandler(AcitivityDriverDetect activityDriverDetect){
        activity = activityDriverDetect;
    }

    public void handleMessage(Message msg){
        JSONObject deviceData;
        // Any other what code matches no case and is ignored.
        switch (msg.what) {
            case 0:
                activity.setLoadingText("正在检测系统信息...");
                break;
            case 1:
                activity.setLoadingText("正在进行体感驱动检测...");
                break;
            case 2:
                activity.setLoadingText("正在进行按键驱动检测...");
                break;
            case 10:
                // msg.obj must be a String. Any other type throws ClassCastException, and a null
                // obj throws NullPointerException on equals. Only the exact "MOTION_SUCESS"
                // spelling counts as success.
                String motionResult = (String)msg.obj;
                if (motionResult.equals("MOTION_SUCESS")){
                    activity.motionStatusView.setImageDrawable(activity.getResources().getDrawable(R.drawable.dialog_detect_ok));
                    activity.motionTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                    DetectState.motionOk = "true";
                } else {
                    activity.motionStatusView.setImageDrawable(activity.getResources().getDrawable(R.drawable.dialog_detect_fail));
                    activity.motionTitleView.setTextColor(Color.parseColor("#88919B"));
                    DetectState.motionOk = "false";
                }
                break;
            case 11:
                // Works the same way as case 10, but for the key check; only the exact string
                // "TOUCH_SUCESS" counts as success.
                String touchResult = (String)msg.obj;
                if (touchResult.equals("TOUCH_SUCESS")){
                    activity.keyTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                    activity.keyStatusView.setImageDrawable(activity.getResources().getDrawable(R.drawable.dialog_detect_ok));
                    DetectState.touchOk = "true";
                } else {
                    activity.keyStatusView.setImageDrawable(activity.getResources().getDrawable(R.drawable.dialog_detect_fail));
                    activity.keyTitleView.setTextColor(Color.parseColor("#88919B"));
                    DetectState.touchOk = "false";
                }
                break;
            case 12:
                // The bundle must contain all four isExist keys. A missing key returns null, and
                // the equals call on it then throws.
                Bundle deviceBundle = msg.getData();
                String driverVersionTemplate = activity.getResources().getString(R.string.detect_driver_version);
                activity.driverVersionView.setText(String.format(driverVersionTemplate,deviceBundle.getString("motionelfversion")));
                String sysVersionTemplate = activity.getResources().getString(R.string.detect_sys_version);
                activity.sysVersionView.setText(String.format(sysVersionTemplate,deviceBundle.getString("androidversion")));
                String rootStatusTemplate = activity.getResources().getString(R.string.detect_root_status);
                activity.rootStatusView.setText(String.format(rootStatusTemplate,deviceBundle.getString("rootstatus")));
                String senorNameTemplate = activity.getResources().getString(R.string.detect_sensor_name);
                activity.sensorView.setText(String.format(senorNameTemplate, deviceBundle.getString("sensorname")));
                // All four counters are reset before the gamepad checks, so a repeated code 12
                // message starts from empty slots.
                activity.motionCheckCount=0;
                activity.keyCheckCount=0;
                activity.sensorCheckCount=0;
                activity.rootCheckCount=0;

                // each detected gamepad takes the first slot that is still 0
                if (deviceBundle.getString("isExistX9").equals("true")){
                    // For example, if only M3 and Ph report "true", M3 sets motionCheckCount to 1.
                    // Ph then finds that slot taken and sets keyCheckCount to 1, and the other two
                    // counters stay 0.
                    if (activity.motionCheckCount==0) activity.motionCheckCount=1;
                    else if (activity.keyCheckCount==0) activity.keyCheckCount=1;
                    else if (activity.sensorCheckCount==0) activity.sensorCheckCount=1;
                    else if (activity.rootCheckCount==0) activity.rootCheckCount=1;
                }
                if (deviceBundle.getString("isExistM3").equals("true")){
                    if (activity.motionCheckCount==0) activity.motionCheckCount=1;
                    else if (activity.keyCheckCount==0) activity.keyCheckCount=1;
                    else if (activity.sensorCheckCount==0) activity.sensorCheckCount=1;
                    else if (activity.rootCheckCount==0) activity.rootCheckCount=1;
                }
                if (deviceBundle.getString("isExistDe").equals("true")){
                    if (activity.motionCheckCount==0) activity.motionCheckCount=1;
                    else if (activity.keyCheckCount==0) activity.keyCheckCount=1;
                    else if (activity.sensorCheckCount==0) activity.sensorCheckCount=1;
                    else if (activity.rootCheckCount==0) activity.rootCheckCount=1;
                }
                if (deviceBundle.getString("isExistPh").equals("true")){
                    if (activity.motionCheckCount==0) activity.motionCheckCount=1;
                    else if (activity.keyCheckCount==0) activity.keyCheckCount=1;
                    else if (activity.sensorCheckCount==0) activity.sensorCheckCount=1;
                    else if (activity.rootCheckCount==0) activity.rootCheckCount=1;
                }
                // The loading popup is hidden only here, so the text from codes 0 to 2 stays
                // visible until the device info arrives.
                activity.dismissLoadingPopup();
                break;
            case 13:
                deviceData = new JSONObject();
                try {
                    // The nine values are taken as they stand at this moment. This handler never
                    // writes the isX9 to isPh fields or the version, root and sensor fields, so
                    // they keep whatever values other code has set.
                    deviceData.put("isMotion", DetectState.motionOk)
                            .put("isTouch", DetectState.touchOk)
                            .put("MotionVersion", DetectState.motionVersion)
                            .put("rootStatus", DetectState.rootStatus)
                            .put("sensorName", DetectState.sensorName)
                            .put("isX9", DetectState.isX9)
                            .put("isM3", DetectState.isM3)
                            .put("isDe", DetectState.isDe)
                            .put("isPh", DetectState.isPh);
                    DriverUtils.reportDriverCheck(activity.context, deviceData);
                } catch (JSONException e) {
                    // If any put fails, the error is logged and no report is sent.
                    Log.e("AppInterface.getGameList", e.toString());
                }

                break;
        }
    }
}
