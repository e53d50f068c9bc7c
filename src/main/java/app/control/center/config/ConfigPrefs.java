/*
 * A lazily created singleton keeps the context and camera service that init stores, and every
 * flash call relies on them. The flash state that callers see is a stored preference, not a
 * reading from the camera; setFlashOn keeps the two in step by writing the preference after each
 * switch attempt. launchApp is static and works without init.
 */
package app.control.center.config;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import app.utils.Prefs;

/**
 * 闪光灯状态（经 CameraManager 开关并记录在 Prefs）与按包名启动应用。init 须在使用前调用。
 */
public class ConfigPrefs {
    public static ConfigPrefs instance;
    public Context context;
    public CameraManager cameraManager;

    public static ConfigPrefs getInstance() {
        if (instance == null) {
            synchronized (ConfigPrefs.class) {
                if (instance == null) {
                    instance = new ConfigPrefs();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept, so the singleton does not hold an activity alive.
        this.context = context.getApplicationContext();
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public boolean isFlashOn() {
        return Prefs.getBoolean(context, "flash_on", false);
    }

    // 开关第一个摄像头的闪光灯，并记录状态
    public void setFlashOn(boolean on) {
        try {
            String[] ids = cameraManager.getCameraIdList();
            if (ids.length > 0) {
                cameraManager.setTorchMode(ids[0], on);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // Written even when there is no camera or the switch throws, so isFlashOn returns the last
        // requested state.
        Prefs.putBoolean(context, "flash_on", on);
    }

    public void turnOff() {
        setFlashOn(false);
    }

    // 启动应用；没有启动界面的包什么也不做
    public static void launchApp(Context context, String pkgName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
