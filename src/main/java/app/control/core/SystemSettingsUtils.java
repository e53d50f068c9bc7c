/*
 * Each method is a direct static call on a system service or settings provider, fetched from the
 * given context each time, so there is nothing to set up first. Getters supply a default for unset
 * settings: a missing key reads as full brightness, manual brightness and rotation off. Volume
 * setters take a level in the stream's own steps, from 0 to what the matching max getter returns.
 * Airplane mode and mobile data are only read, or opened as settings screens.
 * createServiceNotification also builds the channel its notification needs.
 */
package app.control.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.mera.controlcenter.guonei1.R;

/**
 * Reads and writes the system states the panel shows: stream volumes, screen brightness (0..255)
 * and its auto mode, auto rotation, silent ringer, Wi-Fi and airplane mode. Writes to
 * Settings.System need the write-settings grant, which the settings screen asks for.
 */
public class SystemSettingsUtils {

    /**
     * Shared by the channel and the builder. The system keeps channel settings by id, so a new id
     * makes a separate channel.
     */
    private static final String CHANNEL_ID = "control_center_service";

    private static AudioManager audio(Context context) {
        // Looked up on each call rather than stored, so no context is held between calls.
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static int getMusicVolume(Context context) {
        return audio(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getMusicMaxVolume(Context context) {
        return audio(context).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setMusicVolume(Context context, int volume) {
        // Flag 0 changes the level without showing the volume panel or playing a sound. Levels are
        // stream steps, for example 7 when the max is 15, not percent.
        audio(context).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public static int getSystemVolume(Context context) {
        return audio(context).getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    public static int getSystemMaxVolume(Context context) {
        return audio(context).getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }

    public static void setSystemVolume(Context context, int volume) {
        audio(context).setStreamVolume(AudioManager.STREAM_SYSTEM, volume, 0);
    }

    public static int getRingVolume(Context context) {
        return audio(context).getStreamVolume(AudioManager.STREAM_RING);
    }

    public static int getRingMaxVolume(Context context) {
        return audio(context).getStreamMaxVolume(AudioManager.STREAM_RING);
    }

    public static void setRingVolume(Context context, int volume) {
        audio(context).setStreamVolume(AudioManager.STREAM_RING, volume, 0);
    }

    /** 0..255; 255 when the setting has never been written. */
    public static int getScreenBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static void setScreenBrightness(Context context, int brightness) {
        // The value is written as given; nothing here clamps it to 0..255.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    public static boolean isAutoBrightnessOn(Context context) {
        // An unset mode counts as manual, so this reads false.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static void setAutoBrightness(Context context, boolean on) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                on ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static boolean isAutoRotateOn(Context context) {
        // Unset reads as 0, which means rotation is off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static void setAutoRotate(Context context, boolean on) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on ? 1 : 0);
    }

    public static boolean isSilentMode(Context context) {
        // Vibrate mode reads as not silent.
        return audio(context).getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }

    /** Leaving silent mode goes back to the normal ringer, not to vibrate. */
    public static void setSilentMode(Context context, boolean silent) {
        audio(context).setRingerMode(silent ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
    }

    private static WifiManager wifi(Context context) {
        // Taken from the application context, so the service is not tied to an activity.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isWifiEnabled(Context context) {
        return wifi(context).isWifiEnabled();
    }

    /** From API 29 the system ignores this for apps that target it; the state then stays. */
    public static void setWifiEnabled(Context context, boolean enabled) {
        wifi(context).setWifiEnabled(enabled);
    }

    public static boolean isAirplaneModeOn(Context context) {
        // Settings.Global can be read without the write grant; 1 means on.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    /** Apps cannot switch airplane mode, so the settings screen opens instead. */
    public static void openAirplaneModeSettings(Context context) {
        // NEW_TASK is required because the context may not be an activity, for example a service.
        context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Mobile data likewise cannot be switched by an app. */
    public static void openDataRoamingSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The foreground services' notification; a tap opens the app. From API 26 it needs its
     * channel, which is created here (creating it again is a no-op).
     */
    public static Notification createServiceNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW shows the notification without sound; the channel is named after the
            // app.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // Request code 0 and flags 0 make later calls get the same PendingIntent for this intent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setOngoing stops the user from swiping the notification away while the service runs.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_any_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentIntent(PendingIntent.getActivity(context, 0, launch, 0))
                .setOngoing(true)
                .build();
    }
}
