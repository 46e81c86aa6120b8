package com.game.motionelf.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the fragment-hosting screens of the game centre.
 */
public class ActivityFragmentBase extends FragmentActivity {
}
