/*
 * Static wrappers that read and write int and boolean values in the private SharedPreferences file
 * "gdt_persistence", where writes use apply and so reach disk asynchronously while the new value
 * is readable at once.
 */
package app.control.core;

import android.content.Context;
import android.content.SharedPreferences;

public class GdtPrefs {

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences("gdt_persistence", Context.MODE_PRIVATE);
        //将数据保存在文件中
        prefs.edit().putInt(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("gdt_persistence", Context.MODE_PRIVATE);
        //将数据保存在文件中
        prefs.edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("gdt_persistence", Context.MODE_PRIVATE);
        // A missing key returns 0, which cannot be told apart from a stored 0.
        return prefs.getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key, boolean fallback) {
        SharedPreferences prefs = context.getSharedPreferences("gdt_persistence", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, fallback);
    }

}
