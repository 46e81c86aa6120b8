/*
 * Sends each touch event to the owning ZoomableButton's handleTouch with that button's own view,
 * and returns true so the rest of the gesture keeps arriving here.
 */
package com.android.motionelf;

import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {
    // 构造函数，传入ZoomableButton实例
    ZoomTouchListener(ZoomableButton button) {
        this.owner = button;
    }

    // 用于存储ZoomableButton实例的引用
    final ZoomableButton owner;

    // 重写View.OnTouchListener接口的onTouch方法，处理触摸事件
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 调用ZoomableButton实例的handleTouch方法，处理触摸事件
        this.owner.handleTouch(motionEvent, this.owner.view);
        return true;
    }
}
