/*
 * When run, calls refreshList on the top-list fragment, so a list refresh can be posted to a
 * handler as a Runnable.
 */
package com.game.motionelf.fragment;

// Referenced classes of package com.game.motionelf.fragment:
//            FragmentGameTop
class GameTopRefreshRunnable implements Runnable
{
    final FragmentGameTop host;
    GameTopRefreshRunnable(FragmentGameTop fragmentgametop)
    {
        this.host = fragmentgametop;
    }
    public void run()
    {
    	this.host.refreshList();
    }
}
