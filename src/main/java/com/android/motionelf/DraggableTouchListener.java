/*
 * Sends every touch on the view to the owning DraggableButton's handleTouch. It passes the
 * button's own view rather than the view argument, and it consumes the event.
 */
package com.android.motionelf;

import android.view.MotionEvent;
import android.view.View;

class DraggableTouchListener implements View.OnTouchListener {
    // 构造一个新的DraggableTouchListener，将DraggableButton引用传入
    DraggableTouchListener(DraggableButton button) {
        this.owner = button;
    }

    // 所属的DraggableButton
    final DraggableButton owner;


    /**
     * 触摸事件回调函数
     * @param view 触发触摸事件的视图
     * @param event 触摸事件对象
     * @return 是否消费了触摸事件，返回true意味着事件已被处理，不需要进一步传递
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 调用DraggableButton的中转方法来处理触摸事件
        this.owner.handleTouch(event, this.owner.view);
        // Returning true consumes ACTION_DOWN, so the later MOVE and UP events of the gesture keep
        // reaching this listener.
        return true;
    }
}
