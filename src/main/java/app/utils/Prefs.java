/*
 * Wraps SharedPreferences reads and writes for strings, ints and booleans, all in one private file
 * named by PREF_FILE. Writes use apply, which updates the in-memory values at once and saves to
 * disk in the background, so a read right after a put sees the new value.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    static final String PREF_FILE = "persistence";

    public static String getString(final Context context, final String key) {
        // A missing key yields an empty string.
        return getString(context, key, "");
    }

    public static void putString(final Context context, final String key, final String val) {
        SharedPreferences preferences =context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        preferences.edit().putString(key, val).apply();
    }

    public static String getString(final Context context, final String key, final String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    public static int getInt(final Context context, final String key, final int def) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Reading a key stored under another type, such as a string, throws ClassCastException
        // instead of returning def.
        return preferences.getInt(key, def);
    }

    public static void putInt(final Context context, final String key, final int val) {
        SharedPreferences preferences =context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Every put opens its own editor and applies just that one key.
        preferences.edit().putInt(key, val).apply();
    }

    public static boolean getBoolean(final Context context, final String key, final boolean def) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, def);
    }

    public static void putBoolean(final Context context, final String key, final boolean val) {
        SharedPreferences preferences =context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, val).apply();
    }
}
