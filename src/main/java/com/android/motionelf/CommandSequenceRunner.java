/*
 * Runnable that plays a fixed touch sequence on the activity. It runs ten rounds, and each round
 * sends one single touch, waits 100 ms, clears all key states and waits another 100 ms, so one run
 * takes at least two seconds.
 */
package com.android.motionelf;

class CommandSequenceRunner implements Runnable {
    // 构造函数，传入一个FlydigiAppActivity实例
    CommandSequenceRunner(TormerenAppActivity activity) {
        this.activity = activity;
    }

    // 用于存储FlydigiAppActivity实例的引用
    final TormerenAppActivity activity;

    // 实现Runnable接口的run方法
    @Override
    public void run() {
        // The second argument steps 100, 110, … 190 before the byte cast, so values above 127 wrap
        // negative; for example, 130 is sent as -126.
        for (int loopIndex = 0; loopIndex < 10; loopIndex++) {
            // 构造命令和坐标数据，发送单点触摸事件
            activity.sendSingleTouch((byte) -56, (byte) (loopIndex * 10 + 100));

            try {
                // 暂停100毫秒
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // 清除触摸数据
            activity.clearAllkeyStatus();

            try {
                // 再次暂停100毫秒
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
