/*
 * Handler that tracks the foreground package for the FloatingWindow. A package change, or a
 * message with what == 1 forcing a refresh, stores the package in pendingGame. It is then passed
 * to handleAppChange when a device is connected; otherwise touchOverride is turned off and a game
 * event is reported. Each message also counts down a positive pollCount, and the message that
 * brings it to 0 hides the overlay.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StateUpdateHandler extends Handler {
    // 构造函数，传入FloatingWindow实例
    StateUpdateHandler(FloatingWindow windowRef) {
        this.window = windowRef;
    }

    // 用于存储FloatingWindow实例的引用
    final FloatingWindow window;

    // 重写Handler的handleMessage方法，用于更新前台应用状态
    @Override
    public void handleMessage(Message message) {
        // 获取当前顶部应用的包名
        String topPackage = DeviceState.getTopPackage(this.window);
        // 如果当前的包名与之前记录的包名不一样，或者消息类型为1，进行更新
        if (!topPackage.equals(this.window.pendingGame) || message.what == 1) {
            this.window.pendingGame = topPackage;
            // 检查是否有设备连接
            if (DeviceState.isAnyConnected()) {
                // 调用handleAppChange方法处理应用变更
                this.window.handleAppChange(message.what == 1, this.window.pendingGame);
            } else {
                // 关闭触摸模拟
                FloatingWindow.touchOverride = false;
                // Only a forced refresh resets the panel and collapses the sidebar; a plain
                // package change leaves both as they are.
                if (message.what == 1) {
                    // 重置面板并停用侧边栏
                    this.window.panel.resetState();
                    this.window.sidebar.setExpanded(false);
                }
                // 报告游戏事件
                this.window.reportGameEvent(false, this.window.pendingGame);
            }
        }
        // 检查是否有设备连接
        if (DeviceState.isAnyConnected()) {
            // 如果悬浮窗面板正在显示，并且驱动版本不为空
            if (this.window.panel.helpShowing && !StateFlags.driverVersion.isEmpty()) {
                // 发布游戏名称
                this.window.postGameName(StateFlags.driverVersion);
            }
        }
        // 如果pollCount大于0，则递减pollCount
        if (this.window.pollCount > 0) {
            this.window.pollCount--;
            // Example: with pollCount at 3, the third message hides the overlay; at 0 nothing is
            // decremented, so this block does not run again.
            if (this.window.pollCount == 0) {
                // 禁用悬浮窗布局和隐藏
                this.window.overlayLayout.setEnabled(false);
                this.window.overlayLayout.setVisibility(View.INVISIBLE);
                // 如果键盘映射器实例不为空
                if (FloatingWindow.keyMapping != null) {
                    // 设置鼠标坐标和更新状态
                    KeyMapping.MousePx = 500;
                    KeyMapping.MousePy = 1;
                    KeyMapping.MouseUpdate = true;
                    KeyMapping.MouseValidDelay = 4;
                    FloatingWindow.keyMapping.MouseHandler.sendEmptyMessage(0);
                }
            }
        }
    }
}
