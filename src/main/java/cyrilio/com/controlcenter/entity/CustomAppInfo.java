/*
 * Carries an installed app's package, label and icon in final fields fixed at construction;
 * AppInfoManager.insertIfAbsent takes it, and a null icon is accepted.
 */
package cyrilio.com.controlcenter.entity;

import android.graphics.drawable.Drawable;

/**
 * 已安装应用的包名、名称与图标。
 */
public class CustomAppInfo {
    private final String pkgName;
    private final String appName;
    private final Drawable appIcon;

    public CustomAppInfo(String pkgName, String appName, Drawable appIcon) {
        this.pkgName = pkgName;
        this.appName = appName;
        this.appIcon = appIcon;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
