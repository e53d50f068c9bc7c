/*
 * Records the screen with ScreenRecorder on a background thread. It uses the projection consent
 * stored in BaseApplication, and reads bit rate, frame rate and key-frame interval from Prefs. The
 * receiver registered in onCreate listens for the STOP_RECORD action and stops both the recorder
 * and the service. onDestroy then unregisters the receiver and calls stopRecord again, so
 * stopRecord can run twice for one recording.
 */
package cyrilio.com.controlcenter.services;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import app.control.core.ScreenRecorder;
import app.utils.Prefs;

import java.io.File;

import cyrilio.com.controlcenter.BaseApplication;

/**
 * 录屏服务：用保存的录屏授权把屏幕录到 CenterControl/ScreenRecords/&lt;time&gt;.mp4，
 * 收到 STOP_RECORD 广播时停止。
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecordService extends Service {

    /**
     * True from the start of a recording until it is stopped; the record tile reads it.
     */
    public static boolean isRecording;

    public ScreenRecorder recorder;

    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopRecord();
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("com.cyrilio.controlcenter.action.STOP_RECORD");
        // The broadcast comes from the app's own record tile.
        registerReceiver(stopReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BaseApplication app = (BaseApplication) getApplication();
        MediaProjection projection = app.getMediaProjectionManager()
                .getMediaProjection(app.getResultCode(), app.getProjectionIntent());
        File folder = new File(Environment.getExternalStorageDirectory(), "CenterControl/ScreenRecords");
        folder.mkdirs();
        recorder = new ScreenRecorder(this, projection,
                new File(folder, System.currentTimeMillis() + ".mp4").getAbsolutePath());
        // 码率在设置里以 kbit/s 保存
        recorder.setBitRate(Integer.parseInt(Prefs.getString(this, "record_bitrate", "2500")) * 1000);
        recorder.setFrameRate(Integer.parseInt(Prefs.getString(this, "record_frame_rate", "15")));
        recorder.setIFrameInterval(Integer.parseInt(Prefs.getString(this, "record_frame_interval", "1")));
        // Set before the thread starts, so the record tile sees true as soon as the start command
        // returns.
        isRecording = true;
        // recorder is a Runnable; running it on its own thread keeps encoding off the main thread,
        // which delivers the stop broadcast.
        new Thread(recorder).start();
        return START_NOT_STICKY;
    }

    public final void stopRecord() {
        if (recorder != null) {
            recorder.stop();
        }
        // Cleared whether or not a recorder was ever made.
        isRecording = false;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(stopReceiver);
        stopRecord();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
