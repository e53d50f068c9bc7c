/*
 * Runs as a long-lived service that may hold a foreground notification, keeps AppInfoManager's app
 * list in step with installed packages, and reacts to system events. onStartCommand decides from
 * the API level and the notification preference whether to go foreground. It then reloads the app
 * list on a new thread. onCreate registers three receivers: one drops an uninstalled package, one
 * removes overlays and collapses DorvoBexController on home or recents, and one reports screen on
 * and off to MobclickAgent. onDestroy unregisters them and undoes the foreground state.
 */
package cyrilio.com.controlcenter.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import app.utils.Prefs;
import app.control.core.SystemSettingsUtils;
import app.control.core.AppInfoManager;
import app.control.core.PackageUtils;
import app.control.core.OverlayManager;
import app.dorvobex.DorvoBexController;

import java.util.List;

import cyrilio.com.controlcenter.entity.CustomAppInfo;

/**
 * 提供基础的主程序进程服务和应用信息实时收集
 */
public class CenterControllerService extends IntentService {

    public static boolean running;

    /**
     * new Handler() binds to the looper of the thread on which the class is first loaded.
     */
    public static Handler mainHandler = new Handler();

    /**
     * volatile because onDestroy writes it on the main thread while onHandleIntent's loop reads it
     * on a worker thread.
     */
    public volatile boolean alive;

    public SystemDialogReceiver systemDialogReceiver;

    public PackageRemovedReceiver packageRemovedReceiver;

    public ScreenStateReceiver screenReceiver;

    /**
     * Receivers are built here, registered in onCreate and unregistered in onDestroy.
     */
    public CenterControllerService() {
        super(CenterControllerService.class.getSimpleName());
        systemDialogReceiver = new SystemDialogReceiver();
        packageRemovedReceiver = new PackageRemovedReceiver();
        screenReceiver = new ScreenStateReceiver();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * On a new thread, the steps run in order: initDefaultApps, then insertIfAbsent for each
     * launchable app, then removeUninstalledApps. An exception stops the pass partway and is only
     * printed.
     */
    public final void reloadAppInfos() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppInfoManager.getInstance().initDefaultApps();
                    List<CustomAppInfo> apps = PackageUtils.getLaunchableApps(CenterControllerService.this);
                    for (CustomAppInfo appInfo : apps) {
                        AppInfoManager.getInstance().insertIfAbsent(appInfo);
                    }
                    AppInfoManager.getInstance().removeUninstalledApps();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as a rotation, collapses DorvoBexController.
        DorvoBexController.getInstance().collapse();
    }

    @Override
    public void onCreate() {

        super.onCreate();
        alive = true;
        //注册屏幕状态广播接收器
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenFilter);

        // CLOSE_SYSTEM_DIALOGS is broadcast on home and recents presses, among other cases; the
        // receiver reads its reason extra.
        IntentFilter systemFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(systemDialogReceiver, systemFilter);

        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        //应用卸载广播只投递给声明了package数据格式的过滤器
        packageFilter.addDataScheme("package");
        registerReceiver(packageRemovedReceiver, packageFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        alive = false;
        unregisterReceiver(screenReceiver);
        unregisterReceiver(systemDialogReceiver);
        unregisterReceiver(packageRemovedReceiver);
        // Cancels notification id 1 when the notification preference is on, which defaults to
        // true.
        if (Prefs.getBoolean(this, "notification", true)) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        }
        // Holds for API level N or lower, or when the notification preference is on. These are
        // exactly the cases in which onStartCommand called startForeground.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || (Prefs.getBoolean(this, "notification", true) && Build.VERSION.SDK_INT > Build.VERSION_CODES.N)) {
            stopForeground(true);
        }
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Sleeps in five-second steps while alive is true; once onDestroy clears it, the loop ends
        // after the current sleep.
        while (alive) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {

        // Up to API level N the service always goes foreground with id 1. If the preference is
        // off, it also starts ForegroundAssistantService, which uses the same id. Above N it goes
        // foreground only when the preference is on.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            startForeground(1, SystemSettingsUtils.createServiceNotification(this));
            if (!Prefs.getBoolean(this, "notification", true)) {
                //通知关闭时启动辅助前台服务
                startService(new Intent(this, ForegroundAssistantService.class));
            }
        } else if (Prefs.getBoolean(this, "notification", true)) {
            startForeground(1, SystemSettingsUtils.createServiceNotification(this));
        }
        // Set on every start command and cleared in onDestroy.
        running = true;
        //获取存在桌面图标入口的应用信息
        reloadAppInfos();
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    public class PackageRemovedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // An update removes the old version with EXTRA_REPLACING set; the app stays.
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                String data = intent.getDataString();
                // The data string has the form package:name, and the part after the colon is used.
                // Example: package:org.sample.notes gives org.sample.notes.
                String packageName = data.split(":")[1].trim();
                AppInfoManager.getInstance().removeApp(packageName);
            }
        }
    }

    public class SystemDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                // Home and recents are handled the same way: every overlay is removed and
                // DorvoBexController collapsed. Other reasons and a missing reason are ignored.
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        OverlayManager.getInstance(CenterControllerService.this).removeAllOverlays();
                        DorvoBexController.getInstance().collapse();
                    } else if (reason.equals("recentapps")) {
                        OverlayManager.getInstance(CenterControllerService.this).removeAllOverlays();
                        DorvoBexController.getInstance().collapse();
                    }
                }
            }
        }
    }

    public class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (TextUtils.equals(Intent.ACTION_SCREEN_ON, action)) {
                // The analytics calls are posted to mainHandler's looper, and any exception from
                // them is only printed.
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MobclickAgent.onResume(CenterControllerService.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (TextUtils.equals(Intent.ACTION_SCREEN_OFF, action)) {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MobclickAgent.onPause(CenterControllerService.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
