/*
 * Keeps the main page's tab bar in step with its pager. When a page is selected, the matching tab
 * button becomes active and gets the focus animation, so swiping and tab focus agree.
 */
package com.game.motionelf.fragment;

import com.common.util.AnimUtil;

class MainPageTabSyncListener implements
			android.support.v4.view.ViewPager.OnPageChangeListener {
		MainPageTabSyncListener(FragmentMainPage fragmentmainpage) {
			host = fragmentmainpage;
		}

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageSelected(int arg0) {
			switch (arg0) {
			// Page indices 0 to 3 map to the my, promotion, video and manager buttons; any other
			// index changes nothing.
			case 0: // '\0'
				host.setActiveTab(host.myButton);
				AnimUtil.focus(host.myButton);
				break;

			case 1: // '\001'
				host.setActiveTab(host.promotionButton);
				AnimUtil.focus(host.promotionButton);
				break;

			case 2: // '\002'
				host.setActiveTab(host.videoButton);
				AnimUtil.focus(host.videoButton);
				break;
			case 3: // '\003'
				host.setActiveTab(host.managerButton);
				AnimUtil.focus(host.managerButton);
				break;

			default:
				break;
			}
		}

		final FragmentMainPage host;
	}
