/*
 * Stand-in for Umeng analytics' AnalyticsConfig (no served version has public setAppkey/setChannel):
 * it only records what it is given and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {
    public static String appKey;
    public static String channel;

    public static void setAppkey(Context context, String key) {
        appKey = key;
    }

    public static void setChannel(String name) {
        channel = name;
    }
}
