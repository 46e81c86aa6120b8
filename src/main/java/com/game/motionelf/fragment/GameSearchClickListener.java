/*
 * Routes clicks on the search keyboard to performAction. The clear and delete buttons are matched
 * by identity, and any other view is matched by its String tag.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.common.util.AnimUtil;

// Referenced classes of package com.game.motionelf.fragment:
//            FragmentGameSearch
class GameSearchClickListener implements android.view.View.OnClickListener
{
	final FragmentGameSearch fragment;

	GameSearchClickListener(FragmentGameSearch fragmentgamesearch)
	{
		this.fragment = fragmentgamesearch;
	}

	public void onClick(View view)
	{
		AnimUtil.playClickAnim(view, true);
		if (view == this.fragment.clearButton)
		{
			this.fragment.performAction("clear");
		} else if (view == this.fragment.deleteButton)
			this.fragment.performAction("delete");
		else
		{
			Object obj = view.getTag();
			// Views whose tag is null or not a String get only the click animation.
			if (obj != null && (obj instanceof String))
				this.fragment.performAction((String) obj);
		}
	}
}
