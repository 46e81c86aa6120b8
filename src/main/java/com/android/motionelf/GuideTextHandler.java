/*
 * Sets the owning X9ConfigPanel's hint text by message code. What 0 and what 1 each write one of
 * two fixed strings held below, what 2 clears the text, and any other code changes nothing.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class GuideTextHandler extends Handler
{

    GuideTextHandler(X9ConfigPanel panel)
    {
        super();
        owner = panel;
    }

    public void handleMessage(Message message)
    {
        if (message.what == 0)
        {
        	owner.hintText.setText("\u628A\u8FD9\u4E24\u4E2A\u6807\u51C6\u7684\u6447\u6746\u7EC4\u4EF6\uFF0C\u62D6\u5230\u5C4F\u5E55\u4E0A\u76F8\u5E94\u7684\u865A\u62DF\u952E\u4F4D\u5373\u53EF");
        } else
        if (message.what == 1)
        {
        	owner.hintText.setText("\u5728\u6447\u6746\u4E0A\u70B9\u51FB\u8FDB\u884C\u6447\u6746\u534A\u5F84\u7684\u7F29\u653E");
        } else
        if (message.what == 2)
        {
        	owner.hintText.setText("");
        }
    }

    final X9ConfigPanel owner;
}
