/*
 * Handler for the management fragment whose switch has only a default case, so every message
 * returns without any action. MainManagerFragment sends it to the main handler in its what-1
 * messages.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

// Referenced classes of package com.game.motionelf.fragment:
//            MainManagerFragment

class MainManagerHandler extends Handler
{
    final MainManagerFragment host;
    MainManagerHandler(MainManagerFragment mainmanagerfragment)
    {
        this.host = mainmanagerfragment;
    }
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;
        }
    }
}
