package com.game.motionelf.activity;

import android.app.Activity;

/**
 * Base of the plain (non-fragment) screens of the game centre.
 */
public class ActivityBase extends Activity {
}
