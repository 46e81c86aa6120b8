/*
 * Custom D-pad navigation on the search keyboard, on key down only. Left from the first key and
 * right from the last key jump to their configured targets, and left and right move between the
 * clear and delete buttons.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.common.util.AnimUtil;

// Referenced classes of package com.game.motionelf.fragment:
//            FragmentGameSearch
class GameSearchKeyListener implements android.view.View.OnKeyListener
{
    final FragmentGameSearch fragment;
    GameSearchKeyListener(FragmentGameSearch fragmentgamesearch)
    {
        this.fragment = fragmentgamesearch;
    }
    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        if (keyevent.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (view == fragment.firstKeyView && i == KeyEvent.KEYCODE_DPAD_LEFT)
                AnimUtil.moveFocus(fragment.firstKeyTarget);
            else
            if (view == fragment.lastKeyView && i == KeyEvent.KEYCODE_DPAD_RIGHT)
                AnimUtil.moveFocus(fragment.lastKeyTarget);
            else
            if (view == fragment.clearButton && i == KeyEvent.KEYCODE_DPAD_RIGHT)
                AnimUtil.moveFocus(fragment.deleteButton);
            else
            if (view == fragment.deleteButton && i == KeyEvent.KEYCODE_DPAD_LEFT)
                AnimUtil.moveFocus(fragment.clearButton);
            else
                return false;
            // Returning true consumes the key so the default focus search does not run as well;
            // unmatched keys return false above.
            return true;
        } else
        {
            // Key-up and other actions are never consumed, so only the down event moves focus.
            return false;
        }
    }
}
