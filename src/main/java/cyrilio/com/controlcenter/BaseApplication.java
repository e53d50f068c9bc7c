/*
 * Prepares process-wide state when the app starts. onCreate installs a crash handler as the
 * default uncaught-exception handler and stores the application context. On API 21 and up it
 * fetches the media projection service, then opens the "controller_db" database into a shared
 * session and initialises the config preferences and analytics key and channel. Last, it makes
 * sure a background.jpeg file exists in the cache directory. Other code reads these through the
 * static fields and getters, which stay null until onCreate has run; the projection intent and
 * result code are only held here for later readers.
 */
package cyrilio.com.controlcenter;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import com.umeng.analytics.AnalyticsConfig;

import app.control.center.config.ConfigPrefs;
import app.control.center.util.CrashHandler;
import app.control.core.UmengConfigReader;

import java.io.File;
import java.io.IOException;

import cyrilio.com.controlcenter.greendao.DaoMaster;
import cyrilio.com.controlcenter.greendao.DaoSession;

public class BaseApplication extends Application {

    /**
     * Null until onCreate stores the application context; it is static so other classes can reach
     * it without a reference to this object.
     */
    public static Context appContext;
    public static DaoSession daoSession;
    public static File backgroundFile;

    public static Context getAppContext() {
        return appContext;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    // 初始化数据库
    public final void initDatabase(Context context) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context,
                "controller_db", null);
        // Opens the controller_db file, creating it if needed; the session built from it is shared
        // through the static daoSession, which stays null until this runs.
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    // 获取截屏操作
    public MediaProjectionManager mediaProjectionManager;
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaProjectionManager getMediaProjectionManager() {
        return mediaProjectionManager;
    }
    // 当前截屏操作的结果码和数据
    public Intent projectionIntent;
    public int resultCode;
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Intent getProjectionIntent() {
        return projectionIntent;
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setProjectionIntent(Intent projectionIntent) {
        this.projectionIntent = projectionIntent;
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public int getResultCode() {
        return resultCode;
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 捕捉程序崩溃
        Thread.setDefaultUncaughtExceptionHandler(
                CrashHandler.getInstance());
        appContext = getApplicationContext();

        // Below API 21 the manager is never fetched, so getMediaProjectionManager returns null on
        // those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mediaProjectionManager = (MediaProjectionManager)getSystemService(MEDIA_PROJECTION_SERVICE);
        initDatabase(appContext); // 初始化本地数据库

        ConfigPrefs config = ConfigPrefs.getInstance();
        config.init(appContext);

        UmengConfigReader.UmengConfig umengConfig =
                UmengConfigReader.readUmengConfig(getApplicationContext());
        AnalyticsConfig.setAppkey(getApplicationContext(), umengConfig.getAppKey());
        AnalyticsConfig.setChannel(umengConfig.getChannel());

        try {
            backgroundFile = new File(getCacheDir(), "/background.jpeg");
            // An existing file is kept with its contents; a failed create is only printed, and
            // backgroundFile still holds the path.
            if (!backgroundFile.exists())
                backgroundFile.createNewFile();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
