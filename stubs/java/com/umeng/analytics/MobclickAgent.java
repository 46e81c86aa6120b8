// Stand-in for the Umeng SDK (com.umeng.analytics), which no registry serves: it records nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Stand-in for Umeng's analytics agent: every call is accepted and nothing is recorded or sent. */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
