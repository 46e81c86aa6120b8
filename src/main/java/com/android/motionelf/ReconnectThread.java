/*
 * Endless loop that calls connect on the KeyMapping. Each time that call returns, it logs a
 * connect error, sets sConnect to 0, sets the driver version to -1 and waits 10 s before calling
 * connect again.
 */
package com.android.motionelf;

import android.util.Log;

class ReconnectThread extends Thread {
    // 构造函数，传入一个KeyMapping实例
    ReconnectThread(KeyMapping keyMapping) {
        this.mapping = keyMapping;
    }

    // 用于存储KeyMapping实例的引用
    final KeyMapping mapping;

    // 重写Thread的run方法，实现重连逻辑
    @Override
    public void run() {
        while (true) {
            this.mapping.connect();
            // 记录连接失败的错误信息
            Log.e("============Tormeren DBG============", "============client connect error============:");
            // 重置连接状态
            this.mapping.sConnect = 0;
            // 重置驱动版本信息
            DeviceState.setDriverVersion(-1);

            try {
                // 休眠10秒后重试连接
                Thread.sleep(10000L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
