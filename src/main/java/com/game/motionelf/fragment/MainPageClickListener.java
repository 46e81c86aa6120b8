/*
 * Click listener on the main page that picks an action from the pager's current tab: tab 0 starts
 * the Wi-Fi controller, tabs 1, 2 and 3 all start the header controller, and any other index does
 * nothing.
 */
package com.game.motionelf.fragment;

import android.view.View;

class MainPageClickListener implements View.OnClickListener {
    final FragmentMainPage page;

    MainPageClickListener(FragmentMainPage fragmentMainPage) {
        page = fragmentMainPage;
    }

    @Override
    public void onClick(View view) {
        // getCurrentItem is read again at each level; for example, with tab 2 shown, the checks
        // for 0 and 1 fail and startHeaderController runs.
        if (page.pager.getCurrentItem() == 0) {
            page.startWifiController();
        } else {
            if (page.pager.getCurrentItem() == 1) {
                page.startHeaderController();
            } else {
                if (page.pager.getCurrentItem() == 2) {
                    page.startHeaderController();
                } else {
                    if (page.pager.getCurrentItem() == 3) {
                        page.startHeaderController();
                    }
                }
            }
        }
    }
}
