/*
 * Started by CenterControllerService at API level N or lower when the notification preference is
 * off. All its work happens in onCreate, and it cannot be bound.
 */
package cyrilio.com.controlcenter.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.control.core.SystemSettingsUtils;

/**
 * 以与主程序服务相同的通知ID置于前台后立即停止自身
 */
public class ForegroundAssistantService extends Service {

    @Override
    public void onCreate() {

        super.onCreate();
        startForeground(1, SystemSettingsUtils.createServiceNotification(this));
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
