/*
 * Background loop that keeps a local socket connection to socket_remotesensor2 for a KeyMapping.
 * Each pass connects, publishes the socket's output and input streams on the mapping, and lets
 * local_receive_proc run until it returns. The streams are then cleared, the socket is closed and
 * the driver version is set to 0. Whether or not the pass succeeded, the loop then calls
 * tryToRunDriver and waits 1 s if that returns true, or 10 s otherwise, before it connects again.
 * The loop has no exit condition.
 */
package com.android.motionelf;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.IOException;

class LocalSocketThread extends Thread {
    // 构造函数，传入一个KeyMapping实例
    LocalSocketThread(KeyMapping keyMapping) {
        this.mapping = keyMapping;
    }

    // 用于存储KeyMapping实例的引用
    final KeyMapping mapping;

    // 重写Thread的run方法，用于监听并处理本地套接字连接
    @Override
    public void run() {
        // 创建本地套接字地址
        LocalSocketAddress socketAddress = new LocalSocketAddress("socket_remotesensor2");
        // 创建驱动连接的持有对象
        this.mapping.driverLink = new KeyMappingHolder(this.mapping);

        // 循环连接和处理连接
        while (true) {
            try {
                // 创建本地套接字并连接
                LocalSocket localSocket = new LocalSocket();
                // If connect throws, the catch skips the stream setup and the driver-version reset
                // and falls straight through to the retry delay.
                localSocket.connect(socketAddress);

                // 连接成功，重置驱动尝试标记
                this.mapping.hasTryDriver = false;

                // 获取输出和输入流
                this.mapping.m_ReceOut = localSocket.getOutputStream();
                this.mapping.m_ReceIn = localSocket.getInputStream();

                // 处理本地接收的数据
                this.mapping.local_receive_proc();

                // 关闭连接和重置流
                this.mapping.m_ReceOut = null;
                this.mapping.m_ReceIn = null;
                localSocket.close();
                // 设置驱动版本为0
                DeviceState.setDriverVersion(0);
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }

            // 尝试运行驱动，成功则1秒后重连，否则10秒后重连
            if (this.mapping.tryToRunDriver()) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
            } else {
                try {
                    Thread.sleep(10000L);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
            }
        }
    }
}
