package com.game.motionelf.fragment;

class GameSearchAlphaRunnable implements Runnable {
    final FragmentGameSearch fragment;

    GameSearchAlphaRunnable(FragmentGameSearch fragmentgamesearch) {
        this.fragment = fragmentgamesearch;
    }

    public void run() {
        // setAlpha on a View takes 0 to 1; 1 is fully opaque.
        this.fragment.listView.setAlpha(1.0F);
    }
}
