/*
 * Every query goes through the PackageManager of the given context and builds new lists each time,
 * with nothing cached. The launcher and media-button lookups resolve intents, so they return only
 * what the system reports as matching, in its order. toAppInfos keeps the order of the names it is
 * given. Labels and icons are loaded while each list is built.
 */
package app.control.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import cyrilio.com.controlcenter.entity.CustomAppInfo;

/**
 * 查询已安装的应用：可启动的应用、响应媒体按键的应用。
 */
public class PackageUtils {

    // 桌面上可启动的应用（每个启动界面一项）
    public static List<CustomAppInfo> getLaunchableApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<CustomAppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            // A package with two launcher activities yields two entries with the same package
            // name.
            apps.add(new CustomAppInfo(info.activityInfo.packageName, info.loadLabel(pm).toString(), info.loadIcon(pm)));
        }
        return apps;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        // Installed means PackageManager knows the name; NameNotFoundException turns into false.
        return getPackageInfo(context, pkgName) != null;
    }

    // 未安装时返回 null
    public static PackageInfo getPackageInfo(Context context, String pkgName) {
        try {
            return context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // 接收媒体按键广播的应用包名，不重复
    public static List<String> getMediaButtonPackages(Context context) {
        List<String> pkgNames = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), 0)) {
            // A package with several matching receivers is kept once, at its first position.
            if (!pkgNames.contains(info.activityInfo.packageName)) {
                pkgNames.add(info.activityInfo.packageName);
            }
        }
        return pkgNames;
    }

    // 包名转为应用信息，跳过未安装的包
    public static List<CustomAppInfo> toAppInfos(Context context, List<String> pkgNames) {
        PackageManager pm = context.getPackageManager();
        List<CustomAppInfo> apps = new ArrayList<>();
        for (String pkgName : pkgNames) {
            try {
                // Duplicate names in the input are not removed, so each repeat becomes its own
                // entry.
                ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
                apps.add(new CustomAppInfo(pkgName, info.loadLabel(pm).toString(), info.loadIcon(pm)));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return apps;
    }
}
