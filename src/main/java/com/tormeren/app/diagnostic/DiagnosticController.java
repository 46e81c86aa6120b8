/*
 * Owns the motion test, touch test and device-info collector for one diagnostic session and runs
 * them in order on a background thread through DiagnosticTask. Progress and results return as
 * Messages on the Handler given to setHandler. That Handler must be set before startDiagnostics,
 * because every sendMessage overload dereferences it.
 */
package com.tormeren.app.diagnostic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.util.FileUtil;

public class DiagnosticController {
    private Context context;
    FileUtil sensorProbe;
    MotionTest motionTest;
    TouchTest touchTest;
    DeviceInfoCollector deviceInfo;
    Handler handler;
    RelativeLayout layout;
    ImageView imageView;

    public DiagnosticController(Context context, RelativeLayout l, ImageView i) {
        this.context = context;
        sensorProbe = new FileUtil(this.context);
        layout=l;
        imageView=i;
        motionTest = new MotionTest(this.context);
        touchTest=new TouchTest(this.context, layout,imageView);
        deviceInfo = new DeviceInfoCollector(this.context);
    }

    void sendMessage(int msgName) {
        Message msg = Message.obtain();
        msg.what = msgName;
        handler.sendMessage(msg);
    }

    /**
     * The Bundle travels as Message data, read back with getData, while the String overload puts
     * its text in obj; receivers must look in the matching place.
     */
    void sendMessage(int msgName, Bundle info) {
        Message msg = Message.obtain();
        msg.what = msgName;
        msg.setData(info);
        handler.sendMessage(msg);
    }

    void sendMessage(int msgName, String info) {
        Message msg = Message.obtain();
        msg.what = msgName;
        msg.obj = info;
        handler.sendMessage(msg);
    }

    public void startDiagnostics() {
        new Thread(new DiagnosticTask(this)).start();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
