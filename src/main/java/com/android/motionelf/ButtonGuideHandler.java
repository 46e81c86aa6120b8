/*
 * Sets the owning X9ConfigPanel's hint text by message code: what 0 writes the fixed string below,
 * what 2 empties it, and any other code leaves the text as it is.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class ButtonGuideHandler extends Handler
{

    ButtonGuideHandler(X9ConfigPanel panel)
    {
        super();
        owner = panel;
    }

    public void handleMessage(Message message)
    {
        if (message.what == 0)
        {
        	owner.hintText.setText("\u628A\u8FD9\u4E9B\u6309\u952E\u7EC4\u4EF6\uFF0C\u62D6\u5230\u5C4F\u5E55\u4E0A\u76F8\u5E94\u7684\u865A\u62DF\u952E\u4F4D\u5373\u53EF");
        } else
        {
            if (message.what == 1);
            if (message.what == 2)
            {
                owner.hintText.setText("");
                return;
            }
        }
    }

    final X9ConfigPanel owner;
}
