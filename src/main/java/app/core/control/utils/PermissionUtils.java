/*
 * Each check reports whether a grant is in place right now; none of them requests it, so the
 * answer can change after the user visits settings.
 */
package app.core.control.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import app.control.core.WriteSettingsUtils;

/**
 * The special grants the settings screen asks for. Below API 23 overlays are granted at install.
 */
public class PermissionUtils {

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean canWriteSettings(Context context) {
        return WriteSettingsUtils.canWriteSettings(context);
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        // True only when this package is in the list of notification listeners the user has
        // enabled.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
