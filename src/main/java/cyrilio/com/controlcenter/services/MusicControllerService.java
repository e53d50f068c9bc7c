/*
 * Runs as a notification listener so that it may register a RemoteController with AudioManager. It
 * caches the current track's artwork, title, artist, duration and playback state as the controller
 * reports them. Each controller callback updates the cache first and then forwards to up to two
 * listeners, which the panels set on the instance they get from MusicBinder. Commands go the other
 * way: sendMediaKey, seekTo and getEstimatedPosition call the RemoteController directly, which
 * exists only after onCreate.
 */
package cyrilio.com.controlcenter.services;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.os.Binder;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;

/**
 * 通知监听服务：通过RemoteController获取和控制当前播放的音乐。
 * The panels bind it with their own intent and get a MusicBinder; the system binds it as a
 * notification listener, which is what allows the RemoteController to be registered.
 */
public class MusicControllerService extends NotificationListenerService
        implements RemoteController.OnClientUpdateListener {

    /**
     * Records whether registration succeeded, so that onDestroy unregisters only a controller that
     * was actually registered.
     */
    public boolean registered;
    public Bitmap artwork;
    public String title;
    public String artist;
    public long duration;
    public int playbackState;

    public RemoteController remoteController;
    /**
     * Two independent slots, so two listeners can be served at once; setting a slot replaces its
     * previous listener, and null turns it off.
     */
    public RemoteController.OnClientUpdateListener clientListener;
    public RemoteController.OnClientUpdateListener extraClientListener;

    public class MusicBinder extends Binder {
        public MusicControllerService getService() {
            return MusicControllerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        remoteController = new RemoteController(this, this);
        // Without an artwork size the controller passes no cover bitmap at all.
        int side = getResources().getDisplayMetrics().widthPixels;
        remoteController.setArtworkConfiguration(side, side);
        // Registration is refused (SecurityException) while the user has not enabled this
        // service as a notification listener.
        try {
            registered = ((AudioManager) getSystemService(Context.AUDIO_SERVICE))
                    .registerRemoteController(remoteController);
        } catch (SecurityException e) {
            registered = false;
        }
    }

    @Override
    public void onDestroy() {
        if (registered) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).unregisterRemoteController(remoteController);
            registered = false;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system binds with the notification listener action and must get the listener binder;
        // any other intent, such as the panels' own, gets a MusicBinder that hands out this
        // instance.
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return new MusicBinder();
    }

    public void setClientListener(RemoteController.OnClientUpdateListener listener) {
        clientListener = listener;
    }

    public void setExtraClientListener(RemoteController.OnClientUpdateListener listener) {
        extraClientListener = listener;
    }

    /**
     * A press is a down event followed by an up event.
     */
    public void sendMediaKey(int keyCode) {
        remoteController.sendMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        remoteController.sendMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public long getEstimatedPosition() {
        // Position in milliseconds, estimated by the controller from the last reported state; no
        // cached field is involved.
        return remoteController.getEstimatedMediaPosition();
    }

    /**
     * percent of duration, both as the music panel passes them.
     */
    public void seekTo(int percent, long duration) {
        // duration is multiplied first, in long arithmetic, so 50 percent of 240000 ms seeks to
        // 120000; dividing percent by 100 first would give 0 for anything under 100.
        remoteController.seekTo(duration * percent / 100);
    }

    @Override
    public void onClientChange(boolean clearing) {
        if (clientListener != null) clientListener.onClientChange(clearing);
        if (extraClientListener != null) extraClientListener.onClientChange(clearing);
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        // Cached before forwarding, so a listener that reads playbackState sees the new value.
        playbackState = state;
        if (clientListener != null) clientListener.onClientPlaybackStateUpdate(state);
        if (extraClientListener != null) extraClientListener.onClientPlaybackStateUpdate(state);
    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
        playbackState = state;
        if (clientListener != null)
            clientListener.onClientPlaybackStateUpdate(state, stateChangeTimeMs, currentPosMs, speed);
        if (extraClientListener != null)
            extraClientListener.onClientPlaybackStateUpdate(state, stateChangeTimeMs, currentPosMs, speed);
    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
        if (clientListener != null) clientListener.onClientTransportControlUpdate(transportControlFlags);
        if (extraClientListener != null) extraClientListener.onClientTransportControlUpdate(transportControlFlags);
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        // Missing keys fall back to defaults: artwork null, title and artist empty, duration -1,
        // so an unknown length reads as -1. The fields are filled before the listeners run.
        artwork = metadataEditor.getBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, null);
        title = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, "");
        artist = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, "");
        duration = metadataEditor.getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, -1);
        if (clientListener != null) clientListener.onClientMetadataUpdate(metadataEditor);
        if (extraClientListener != null) extraClientListener.onClientMetadataUpdate(metadataEditor);
    }
}
