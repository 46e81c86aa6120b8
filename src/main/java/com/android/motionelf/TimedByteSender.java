/*
 * Runnable that calls sendAllButtons with 0 through 199 in order, pausing 10 ms after each call.
 * Counters above 127 wrap in the byte cast, so 128 is sent as -128.
 */
package com.android.motionelf;

class TimedByteSender implements Runnable {
    TimedByteSender(TormerenAppActivity activity) {
        this.activity = activity;
    }

    final TormerenAppActivity activity;

    @Override
    public void run() {
        for (int counter = 0; counter < 200; counter++) {
            // 调用FlydigiAppActivity的sendAllButtons方法，发送按键数据
            this.activity.sendAllButtons((byte) counter);

            try {
                // 线程休眠10毫秒
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                // 如果线程被中断，打印堆栈跟踪信息
                e.printStackTrace();
            }
        }
    }
}
