/*
 * Stand-in for Umeng analytics' MobclickAgent: counts the session calls and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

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
