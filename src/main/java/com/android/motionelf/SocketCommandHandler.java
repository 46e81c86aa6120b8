/*
 * Handler that picks a socket command from msg.arg1. Value 0 sends a fixed SocketWrite4 command.
 * Value 1 first calls SetGsensorRotaion with StateFlags.pressState, then sends a SocketWrite4
 * built from StateFlags. Value 2 sends a three-byte SocketWrite. Any other arg1 does nothing.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class SocketCommandHandler extends Handler {
    SocketCommandHandler(KeyMapping keyMapping) {
        this.mapping = keyMapping;
    }

    final KeyMapping mapping;

    @Override
    public void handleMessage(Message msg) {
        // 根据消息类型，向套接字写入不同的命令
        if (msg.arg1 == 0) {
            this.mapping.SocketWrite4((byte) 0x05, (byte) 0x10, (byte) 0x01, (byte) 0x00, (byte) 0x01, (byte) 0x00);
        } else if (msg.arg1 == 1) {
            this.mapping.SetGsensorRotaion(StateFlags.pressState);
            // The two writes differ only in their fifth byte, which is 0 when StateFlags.active is
            // set and 1 otherwise.
            if (StateFlags.active) {
                this.mapping.SocketWrite4((byte) 0x05, (byte) 0x10, StateFlags.lastState, (byte) 0x00, (byte) 0x00, StateFlags.moveState);
            } else {
                this.mapping.SocketWrite4((byte) 0x05, (byte) 0x10, StateFlags.lastState, (byte) 0x00, (byte) 0x01, StateFlags.moveState);
            }
        } else if (msg.arg1 == 2) {
            this.mapping.SocketWrite((byte) 0x20, (byte) 0x01, (byte) 0x00);
        }
    }
}
