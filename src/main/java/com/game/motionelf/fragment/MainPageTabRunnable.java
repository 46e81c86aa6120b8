/*
 * Runnable that puts focus back in place on the main page for whichever tab the pager shows. Tabs
 * 0 and 2 ask their singleton fragment for a selected position: below zero, focus goes to that
 * tab's header button and the button is animated; otherwise the fragment's own hook runs. Tab 1
 * always focuses the promotion button. Tab 3 is keyed on hasViews instead: with views it clears
 * the selection, and without views it focuses the manager button. Other indexes do nothing.
 */
package com.game.motionelf.fragment;

import com.common.util.AnimUtil;

class MainPageTabRunnable implements Runnable {
    final FragmentMainPage page;

    MainPageTabRunnable(FragmentMainPage fragmentMainPage) {
        page = fragmentMainPage;
    }

    @Override
    public void run() {
        MyGamesFragment myInfo;
        VideoFragment videoFragment;
        MainManagerFragment fragment;
        switch (page.pager.getCurrentItem()) {
            case 0:
                myInfo = MyGamesFragment.getInstance();
                // A negative position means nothing is selected; for example, -1 focuses and
                // animates myButton, while 2 calls onResumeHook instead.
                if (myInfo.getSelectedPosition() < 0) {
                    page.setFocusedView(page.myButton);
                    AnimUtil.animateView(page.myButton);
                    return;
                } else {
                    myInfo.onResumeHook();
                    return;
                }
            case 1:
                page.setFocusedView(page.promotionButton);
                AnimUtil.animateView(page.promotionButton);
                return;
            case 2:
                videoFragment = VideoFragment.getInstance();
                // VideoFragment reports -1 when its grid does not exist yet, so before the video
                // tab's views are created this branch always falls back to videoButton.
                if (videoFragment.getSelectedPosition() < 0) {
                    page.setFocusedView(page.videoButton);
                    AnimUtil.animateView(page.videoButton);
                    return;
                } else {
                    videoFragment.onEmptyCallback();
                    return;
                }
            case 3:
                fragment = MainManagerFragment.getInstance();
                if (fragment.hasViews()) {
                    fragment.clearSelection();
                    return;
                } else {
                    page.setFocusedView(page.managerButton);
                    AnimUtil.animateView(page.managerButton);
                    return;
                }
            default:
                return;
        }
    }
}
