/*
 * canWriteSettings returns true at once below API 23; otherwise it asks Settings.System.canWrite
 * whether the user has switched the grant on.
 */
package app.control.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * WRITE_SETTINGS is a special grant from API 23; below that it is granted at install.
 */
public class WriteSettingsUtils {

    public static boolean canWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }
}
