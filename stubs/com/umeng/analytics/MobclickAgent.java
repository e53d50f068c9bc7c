package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' MobclickAgent: counts the session calls and sends nothing.
 */
public class MobclickAgent {
    public static int resumed;
    public static int paused;

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        paused++;
    }
}
