package com.android.motionelf;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Two-phase control: the first gesture places the centre, the second sets the radius from it.
 */
public class ZoomableButton {
    // 上下文对象
    public Context context;

    // 触摸坐标
    public float touchX;
    public float touchY;

    // 视图对象
    public ImageView view;

    // 初始X坐标和Y坐标
    public float startX;
    public float startY;

    // 当前半径
    public float radius;

    // 是否已记录初始位置
    public boolean pressed = false;

    // 按钮的宽度和高度
    public float width;
    public float height;

    // 是否正在缩放
    public boolean scaling = false;

    // 消息处理器
    Handler handler;

    /**
     * Constructor for the ZoomableButton class.
     *
     * @param context The context of the application.
     * @param view    The view to be converted into a ZoomableButton.
     * @param handler The handler for touch events.
     */
    public ZoomableButton(Context context, ImageView view, Handler handler) {
        this.context = context;
        this.view = view;
        this.handler = handler;
        this.view.setOnTouchListener(new ZoomTouchListener(this));
        this.view.setAlpha(1.0f);
    }

    /**
     * Handles touch events for the ZoomableButton.
     *
     * @param event The touch event.
     * @param view  The view that the touch event is occurring on.
     */
    public void handleTouch(MotionEvent event, View view) {
        if (!this.scaling) {
            // Handle touch events that are not scaling
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // If the button is not already pressed, set its initial position and dimensions
                    if ((this.pressed ? (byte) 1 : (byte) 0) == 0) {
                        this.pressed = true;
                        this.startX = view.getX();
                        this.startY = view.getY();
                        this.width = (float) view.getWidth();
                        this.height = (float) view.getHeight();
                    }
                    // Initialize the radius and touch coordinates
                    this.radius = 200.0f;
                    this.touchX = event.getRawX();
                    this.touchY = event.getRawY();
                    // Update the button's alpha and scale
                    this.view.setAlpha(0.3f);
                    this.view.setScaleX(4.0f);
                    this.view.setScaleY(4.0f);
                    // Send a message to the handler to indicate a touch event has occurred
                    this.handler.sendEmptyMessage(0);
                    break;
                case MotionEvent.ACTION_UP:
                    // Update the touch coordinates
                    this.touchX = event.getRawX();
                    this.touchY = event.getRawY();
                    // Switch to scaling mode
                    this.scaling = true;
                    // Send a message to the handler to indicate a scaling event has occurred
                    this.handler.sendEmptyMessage(1);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Update the touch coordinates and translate the button accordingly
                    this.touchX = event.getRawX();
                    this.touchY = event.getRawY();
                    // Centres the view on the finger using the captured unscaled size.
                    view.setX(this.touchX - (this.width / 2.0f));
                    view.setY(this.touchY - (this.height / 2.0f));
                    break;
            }
            return;
        }
        // Handle touch events that are scaling
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Update the button's alpha and calculate the new radius
                this.view.setAlpha(1.0f);
                // Distance from the placed centre to the new press; at 150 px with width 100,
                // scale is 2 * 150 / 100 = 3.
                this.radius = (float) Math.sqrt(((this.touchX - event.getRawX()) * (this.touchX - event.getRawX())) + ((this.touchY - event.getRawY()) * (this.touchY - event.getRawY())));
                // Divides by the captured width; if it was 0 the scale becomes infinite or NaN.
                float scaleFactor = (this.radius * 2.0f) / this.width;
                Log.e("", "m_lastRadio:" + this.radius + ";beta:" + scaleFactor);
                this.view.setAlpha(0.3f);
                this.view.setScaleX(scaleFactor);
                this.view.setScaleY(scaleFactor);
                // Send a message to the handler to indicate a scaling event has occurred
                this.handler.sendEmptyMessage(2);
                break;
            case MotionEvent.ACTION_UP:
                // Stop scaling
                this.scaling = false;
                break;
        }
    }
}
