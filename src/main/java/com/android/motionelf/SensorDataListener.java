/*
 * Turns host-link callbacks into key-mapping events. A connection change only switches DeviceState
 * between phone connected and disconnected, and each data packet puts at most two events to
 * FloatingWindow.keyMapping. Byte 7 of a packet holds button bits, which are compared with the
 * previous packet's bits kept in FloatingWindow.gameSlot, so bits 0 and 1 act only on a 0-to-1
 * edge. Packets whose byte 0 is 85 alternate between two event types, with window.isFloating as
 * the toggle. Other packets are forwarded unchanged unless rotation or orientation values are
 * involved.
 */
package com.android.motionelf;

import com.android.hostlink.HostListener;

class SensorDataListener implements HostListener {
    SensorDataListener(FloatingWindow fw) {
        this.window = fw;
    }

    final FloatingWindow window;

    @Override
    public void onConnectionChanged(boolean connected) {
        // 如果连接状态改变为已连接，则通知设备已连接手机
        if (connected) {
            DeviceState.connectPhone();
        } else {
            // 否则，通知设备已断开手机连接
            DeviceState.disconnectPhone();
        }
    }

    /**
     * Drops the packet, and leaves gameSlot unchanged, while keyMapping is null. It reads data
     * indices 0 to 7 and writes event indices 0 to 7, so data needs at least 8 bytes and
     * DeviceState.pollInterval must be at least 8.
     */
    public void handlePacket(byte[] data) {
        // 如果按键映射器实例不为空
        if (FloatingWindow.keyMapping != null) {
            // 创建一个长度为DeviceState.pollInterval的字节数组
            byte[] keypadEvent = new byte[DeviceState.pollInterval];
            // 数据中的第8个字节为状态位
            byte buttonBits = data[7];

            // 状态位0由0变为1时发送对应的事件
            if ((buttonBits & 1) != 0 && (FloatingWindow.gameSlot & 1) == 0) {
                // Edge example: if gameSlot is 0x00 and byte 7 is 0x01, this fixed event is sent
                // once; a following packet with 0x01 sends nothing, because gameSlot then has bit
                // 0 set.
                keypadEvent[0] = -72;
                keypadEvent[1] = -98;
                keypadEvent[2] = 0;
                keypadEvent[3] = 0;
                keypadEvent[4] = 0;
                keypadEvent[5] = 5;
                keypadEvent[6] = -1;
                keypadEvent[7] = 0;

                // 通过键映射器写入事件
                if (FloatingWindow.keyMapping != null) {
                    FloatingWindow.keyMapping.put(keypadEvent);
                }
            }

            // 状态位1由0变为1时通知悬浮窗
            if ((buttonBits & 2) != 0 && (FloatingWindow.gameSlot & 2) == 0) {
                // A rising edge on bit 1 only posts message 0 to handlerMode and writes no event
                // here.
                FloatingWindow.instance.handlerMode.sendEmptyMessage(0);
            }

            // 记录本次的状态位
            FloatingWindow.gameSlot = buttonBits;
            // gameSlot is saved before the packet type is checked, so the next packet's edge test
            // sees these bits whichever branch runs.
            if (data[0] == 85) {
                // 数据包类型为85时，交替发送两种事件
                if (window.isFloating) {
                    // With isFloating true, this call sends a type 48 event carrying bytes 5 and 6
                    // and clears the flag, so the next 85 packet takes the type 51 branch.
                    window.isFloating = false;

                    keypadEvent[0] = 48;
                    keypadEvent[1] = 0;
                    keypadEvent[2] = 0;
                    keypadEvent[3] = 0;
                    keypadEvent[4] = 0;
                    keypadEvent[5] = data[5];
                    keypadEvent[6] = data[6];
                    keypadEvent[7] = -22;

                    // 通过键映射器写入按键事件
                    FloatingWindow.keyMapping.put(keypadEvent);
                } else {
                    // This branch sends a type 51 event with bytes 1 to 3 remapped by layoutMode,
                    // and sets the flag again.
                    window.isFloating = true;

                    // 更新按键状态
                    keypadEvent[0] = 51;

                    // 根据布局模式设置按键状态
                    if (DeviceState.layoutMode == 0) {
                        keypadEvent[1] = data[1];
                        keypadEvent[2] = data[2];
                        keypadEvent[3] = data[3];
                    } else if (DeviceState.layoutMode == 1) {
                        // Mode 1 swaps bytes 1 and 2 and negates the new second value, so data
                        // (10, 20) becomes (20, -10). Negating -128 and casting back to byte gives
                        // -128 again.
                        keypadEvent[1] = data[2];
                        keypadEvent[2] = (byte) (data[1] * -1);
                        keypadEvent[3] = data[3];
                    } else if (DeviceState.layoutMode == 2) {
                        // Mode 2 negates both values: (10, 20) becomes (-10, -20).
                        keypadEvent[1] = (byte) (data[1] * -1);
                        keypadEvent[2] = (byte) (data[2] * -1);
                        keypadEvent[3] = data[3];
                    } else if (DeviceState.layoutMode == 3) {
                        // Mode 3 is the opposite turn of mode 1: (10, 20) becomes (-20, 10).
                        keypadEvent[1] = (byte) (data[2] * -1);
                        keypadEvent[2] = data[1];
                        keypadEvent[3] = data[3];
                    } else {
                        // Any other layoutMode value copies the bytes just as mode 0 does.
                        keypadEvent[1] = data[1];
                        keypadEvent[2] = data[2];
                        keypadEvent[3] = data[3];
                    }

                    keypadEvent[4] = 0;
                    keypadEvent[5] = 0;
                    keypadEvent[6] = 0;
                    keypadEvent[7] = 0;

                    // 通过键映射器写入按键事件
                    FloatingWindow.keyMapping.put(keypadEvent);
                }
            } else {
                // 其他数据包，根据具体情况更新按键状态
                if (FloatingWindow.orientationState != 0
                        || FloatingWindow.screenRotation != 0
                        || data[3] != 0
                        || data[4] != 0) {
                    // 更新屏幕旋转状态和方向状态
                    FloatingWindow.screenRotation = data[3];
                    FloatingWindow.orientationState = data[4];
                    // Once either stored value is non-zero, this branch still runs for a packet
                    // whose bytes 3 and 4 are both zero. That sends one type 52 event with zeros
                    // and clears both stored values, so later such packets fall back to
                    // pass-through.
                    keypadEvent[0] = 52;
                    keypadEvent[1] = (byte) FloatingWindow.screenRotation;
                    keypadEvent[2] = (byte) FloatingWindow.orientationState;
                    keypadEvent[3] = 0;
                    keypadEvent[4] = 0;
                    keypadEvent[5] = 0;
                    keypadEvent[6] = 0;
                    keypadEvent[7] = 0;

                    // 通过键映射器写入按键状态
                    FloatingWindow.keyMapping.put(keypadEvent);
                } else {
                    // 如果屏幕旋转状态和方向状态均为0，直接转发按键状态
                    keypadEvent[0] = 48;
                    // Pass-through copies bytes 1 to 6 unchanged under type 48, with the same -22
                    // last byte as the type 48 event of the 85 branch.
                    keypadEvent[1] = data[1];
                    keypadEvent[2] = data[2];
                    keypadEvent[3] = data[3];
                    keypadEvent[4] = data[4];
                    keypadEvent[5] = data[5];
                    keypadEvent[6] = data[6];
                    keypadEvent[7] = -22;

                    // 通过键映射器写入按键状态
                    FloatingWindow.keyMapping.put(keypadEvent);
                }
            }
        }
    }

    /**
     * Every incoming packet takes the same path through handlePacket.
     */
    @Override
    public void onDataReceived(byte[] data) {
        // 处理接收到的数据包
        handlePacket(data);
    }
}
