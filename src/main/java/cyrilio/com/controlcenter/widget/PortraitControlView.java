/*
 * Builds and drives a portrait control panel of connectivity tiles, rotation and silent toggles,
 * brightness and volume sliders, a music tile and a grid of selected apps. The constructor
 * inflates the data-bound layout, sizes every tile from the screen width in layoutViews, and loads
 * the current system state into icons and backgrounds. On attach it binds MusicControllerService;
 * once connected, the service pushes playback and metadata changes through clientUpdateListener,
 * and onExpanded pulls the cached values a moment later. Gestures come back through
 * TouchScaleHelper and RectProgress callbacks (onTap, onLongTap, onRelease, onChanged,
 * onLongPress), which change system settings or open overlay panels. Detaching unbinds the
 * service, clears the listener and disposes the pending timer.
 */
package cyrilio.com.controlcenter.widget;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.mera.controlcenter.guonei1.R;

import io.reactivex.disposables.Disposable;

import app.control.center.config.ConfigPrefs;
import app.utils.DisplayUtils;
import app.utils.Prefs;
import app.utils.ToastUtil;
import app.ui.databinding.PortraitControlBinding;
import app.control.core.AppInfoManager;
import app.control.core.OverlayManager;
import app.control.core.PackageUtils;
import app.control.core.SystemSettingsUtils;
import app.control.core.TouchScaleHelper;
import app.dorvobex.DorvoBexController;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cyrilio.com.controlcenter.activities.MusicAppChooseActivity;
import cyrilio.com.controlcenter.entity.AppInfoEntity;
import cyrilio.com.controlcenter.services.MusicControllerService;

/**
 * Portrait Control Center
 */
public class PortraitControlView extends LinearLayout implements TouchScaleHelper.TouchGestureCallback, RectProgress.ChangedListener,
        RectProgress.LongPressListener, DorvoBexController.DismissListener {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Shared helper from getInstance; the constructor registers this view as its gesture listener,
     * so taps on bound tiles arrive in onTap, onLongTap and onRelease.
     */
    public TouchScaleHelper clickHelper;
    public BluetoothAdapter bluetoothAdapter;
    public int screenWidth;

    /**
     * Generated binding for view_portrait_control, through which every tile is reached by its id.
     */
    public PortraitControlBinding binding;

    /**
     * The binding must be inflated before layoutViews runs, because layoutViews reaches every tile
     * through it. The view is made focusable so dispatchKeyEvent receives the back and volume
     * keys.
     */
    public PortraitControlView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        screenWidth = DisplayUtils.getScreenWidth(this.context);
        binding = (PortraitControlBinding) DataBindingUtil.inflate(inflater, R.layout.view_portrait_control, this, true);
        // Passes the shared DorvoBexController and this view into the layout as data-binding
        // variables.
        binding.setVariable(5, DorvoBexController.getInstance());
        binding.setVariable(12, this);
        clickHelper = TouchScaleHelper.getInstance();
        clickHelper.setListener(this);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        DorvoBexController.getInstance().setListener(this);
        layoutViews();

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Back collapses the panel and returns false without handing the key to super. The volume keys
     * refresh the slider first and then go on to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                DorvoBexController.getInstance().collapse();
                return false;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                updateVolumeIcon();
                // falls through to let the system handle the volume key
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    public int margin;//控制中心内元素的间距
    public int gap;//根据控制中心的区块区分的间距
    public int coverSize; // 第一行的图标尺寸
    public int smallSize; // 小图标尺寸
    public int iconSize;//飞行模式开关图标尺寸
    public int padding;//背景padding

    /**
     * Every size derives from screenWidth, so the grid fits the screen exactly. For a width of
     * 1080: margin 81, gap 54, coverSize 432, smallSize (432-54)/2 = 189, iconSize 162, padding
     * 21. Across a row, 81+432+54+432+81 = 1080, and two small tiles plus a gap fill one cover:
     * 189+54+189 = 432.
     */
    public final void layoutViews() {
        margin = screenWidth * 3 / 40;
        gap = screenWidth / 20;
        coverSize = screenWidth * 2 / 5;
        smallSize = (coverSize - gap) / 2;
        iconSize = coverSize * 3 / 8;
        padding = coverSize / 20;

        RelativeLayout.LayoutParams connectionLP = new RelativeLayout.LayoutParams(coverSize, coverSize);
        connectionLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        connectionLP.setMargins(margin, margin, gap, 0);
        binding.connectionControl.setLayoutParams(connectionLP);

        GridLayout.LayoutParams airplaneLP = new GridLayout.LayoutParams();
        airplaneLP.height = airplaneLP.width = iconSize;
        airplaneLP.setMargins(padding, padding, padding, padding);
        binding.airplaneMode.setLayoutParams(airplaneLP);
        // Inner padding is padding * 1.8, truncated to int; for padding 21 that is 37.8, which
        // becomes 37.
        binding.airplaneMode.setPadding((int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8));

        GridLayout.LayoutParams flowLP = new GridLayout.LayoutParams();
        flowLP.height = flowLP.width = iconSize;
        flowLP.setMargins(padding, padding, padding, padding);
        binding.flowControl.setLayoutParams(flowLP);
        binding.flowControl.setPadding((int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8));

        GridLayout.LayoutParams wifiLP = new GridLayout.LayoutParams();
        wifiLP.height = wifiLP.width = iconSize;
        wifiLP.setMargins(padding, padding, padding, padding);
        binding.wifiControl.setLayoutParams(wifiLP);
        binding.wifiControl.setPadding((int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8));

        GridLayout.LayoutParams bluetoothLP = new GridLayout.LayoutParams();
        bluetoothLP.height = bluetoothLP.width = iconSize;
        bluetoothLP.setMargins(padding, padding, padding, padding);
        binding.bluetoothControl.setLayoutParams(bluetoothLP);
        binding.bluetoothControl.setPadding((int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8));

        RelativeLayout.LayoutParams musicControlLP = new RelativeLayout.LayoutParams(coverSize, coverSize);
        // END_OF places the music tile right of the connection tile; its right margin of margin
        // mirrors the connection tile's left margin.
        musicControlLP.addRule(RelativeLayout.END_OF, R.id.connection_control);
        musicControlLP.setMargins(0, margin, margin, 0);
        binding.musicControl.setLayoutParams(musicControlLP);

        // Shows the saved music app's icon and label only when a package name is stored and still
        // installed; otherwise the tile keeps the layout's defaults.
        if (!TextUtils.isEmpty(Prefs.getString(context, "music_app_pkg_name"))) {
            if (PackageUtils.isPackageInstalled(context, Prefs.getString(context, "music_app_pkg_name"))) {
                Drawable appIcon = PackageUtils.getPackageInfo(context, Prefs.getString(context, "music_app_pkg_name")).applicationInfo
                        .loadIcon(context.getPackageManager());
                binding.musicIcon.setImageDrawable(appIcon);
                String appName = PackageUtils.getPackageInfo(context, Prefs.getString(context, "music_app_pkg_name")).applicationInfo
                        .loadLabel(context.getPackageManager()).toString();
                binding.musicName.setText(appName);
            }
        }

        RelativeLayout.LayoutParams rotateControlLP = new RelativeLayout.LayoutParams(smallSize, smallSize);
        rotateControlLP.addRule(RelativeLayout.BELOW, R.id.connection_control);
        rotateControlLP.addRule(RelativeLayout.ALIGN_START, R.id.connection_control);
        // The rotate tile sits a gap below the connection tile at its left edge; the silent tile
        // below aligns to the same top and to the connection tile's right edge.
        rotateControlLP.setMargins(0, gap, 0, gap);
        binding.rotateControlContainer.setLayoutParams(rotateControlLP);

        RelativeLayout.LayoutParams silentControlLP = new RelativeLayout.LayoutParams(smallSize, smallSize);
        silentControlLP.addRule(RelativeLayout.ALIGN_TOP, R.id.rotate_control_container);
        silentControlLP.addRule(RelativeLayout.ALIGN_END, R.id.connection_control);
        silentControlLP.setMargins(0, 0, 0, gap);
        binding.silentControlContainer.setLayoutParams(silentControlLP);

        RelativeLayout.LayoutParams screenTimeoutLP = new RelativeLayout.LayoutParams(coverSize, smallSize);
        screenTimeoutLP.addRule(RelativeLayout.BELOW, R.id.rotate_control_container);
        screenTimeoutLP.addRule(RelativeLayout.ALIGN_START, R.id.rotate_control_container);
        screenTimeoutLP.setMargins(0, 0, gap, gap / 2);
        binding.screenTimeout.setLayoutParams(screenTimeoutLP);

        RelativeLayout.LayoutParams brightnessControlLP = new RelativeLayout.LayoutParams(smallSize, coverSize);
        brightnessControlLP.addRule(RelativeLayout.ALIGN_START, R.id.music_control);
        brightnessControlLP.addRule(RelativeLayout.ALIGN_TOP, R.id.silent_control_container);
        brightnessControlLP.setMargins(0, 0, gap, gap / 2);
        binding.brightnessControl.setLayoutParams(brightnessControlLP);
        // Load the Brightness Value when it layout
        binding.brightnessControl.setProgress(SystemSettingsUtils.getScreenBrightness(context));
        // Converts the 0–255 brightness to a percent to pick one of four icons. For example, 128
        // gives 12800/255 = 50, which is not below 50 but is below 75, so ic_brightness_2 is used.
        int percent = SystemSettingsUtils.getScreenBrightness(context) * 100 / 255;
        int icon = percent < 25 ? R.drawable.ic_brightness_0 :
                percent < 50 ? R.drawable.ic_brightness_1 :
                        percent < 75 ? R.drawable.ic_brightness_2 :
                                R.drawable.ic_brightness;
        BitmapDrawable bitmap = (BitmapDrawable) getResources().getDrawable(icon);
        binding.brightnessControl.setBitmap(bitmap.getBitmap());


        RelativeLayout.LayoutParams voiceControlLP = new RelativeLayout.LayoutParams(smallSize, coverSize);
        voiceControlLP.addRule(RelativeLayout.END_OF, R.id.brightness_control);
        voiceControlLP.addRule(RelativeLayout.ALIGN_TOP, R.id.brightness_control);
        voiceControlLP.setMargins(0, 0, gap, gap / 2);
        binding.voiceControl.setLayoutParams(voiceControlLP);
        // The maximum is set before updateVolumeIcon sets the progress, so the current volume
        // falls within the slider's range.
        binding.voiceControl.setMax(SystemSettingsUtils.getMusicMaxVolume(context));
        updateVolumeIcon();

        RelativeLayout.LayoutParams appManagerLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        appManagerLP.addRule(RelativeLayout.BELOW, R.id.screen_timeout);
        // The side margins are margin - gap/2 because each app item adds gap/2 of its own. For a
        // width of 1080 that is 81-27 = 54, plus 27, so the icons line up with the tiles above at
        // 81.
        appManagerLP.setMargins(margin - gap / 2, 0, margin - gap / 2, gap / 2);
        binding.appManager.setLayoutParams(appManagerLP);

        // Adds one smallSize square ControlIconView per selected app, in list order; an empty list
        // leaves the grid empty.
        List<AppInfoEntity> apps = AppInfoManager.getInstance().getSelectedApps();
        int appCount = apps.size();
        for (int i = 0; i < appCount; i++) {
            ControlIconView itemView = new ControlIconView(context);
            itemView.setAppInfo(apps.get(i));
            GridLayout.LayoutParams itemParams = new GridLayout.LayoutParams();
            itemParams.setMargins(gap / 2, gap / 2, gap / 2, gap / 2);
            itemParams.height = itemParams.width = smallSize;
            itemView.setLayoutParams(itemParams);
            binding.appManager.addView(itemView);
        }
        // The mobile-data tile always shows the checked background; its tap only opens a settings
        // screen.
        binding.flowControl.setBackgroundResource(R.drawable.gprs_checked);
        binding.airplaneMode.setBackgroundResource(SystemSettingsUtils.isAirplaneModeOn(context) ?
                R.drawable.airplane_mode_checked :
                R.drawable.airplane_mode_unchecked);
        binding.airplaneMode.setImageResource(R.drawable.ic_airplane_mode);
        binding.wifiControl.setBackgroundResource(SystemSettingsUtils.isWifiEnabled(context) ?
                R.drawable.wifi_bluetooth_checked :
                R.drawable.icon_unchecked);
        binding.wifiControl.setImageResource(SystemSettingsUtils.isWifiEnabled(context) ?
                R.drawable.ic_wifi :
                R.drawable.ic_wifi_disconnected);
        // A null adapter is treated like disabled Bluetooth, so the tile draws as off.
        binding.bluetoothControl.setBackgroundResource((bluetoothAdapter != null && bluetoothAdapter.isEnabled())
                ? R.drawable.wifi_bluetooth_checked : R.drawable.icon_unchecked);
        binding.bluetoothControl.setImageResource((bluetoothAdapter != null && bluetoothAdapter.isEnabled())
                ? R.drawable.ic_bluetooth : R.drawable.ic_bluetooth_disabled);
        binding.rotateControl.setImageResource(SystemSettingsUtils.isAutoRotateOn(context) ? R.drawable.ic_unlock_rotate : R.drawable.ic_lock_rotate);
        // The rotate and silent containers use opposite mappings: auto-rotate on gives the default
        // background, while silent on gives the white one.
        binding.rotateControlContainer.setBackgroundResource(SystemSettingsUtils.isAutoRotateOn(context) ? R.drawable.round_rect_16dp_default : R.drawable.round_rect_16dp_white);
        binding.silentControl.setImageResource(SystemSettingsUtils.isSilentMode(context) ? R.drawable.ic_silent_on : R.drawable.ic_silent);
        binding.silentControlContainer.setBackgroundResource(SystemSettingsUtils.isSilentMode(context) ? R.drawable.round_rect_16dp_white : R.drawable.round_rect_16dp_default);


    }

    /**
     * These handlers need musicService, which stays null until onServiceConnected assigns it; a
     * click before that sends nothing.
     */
    public void playPause(View v) {
        if (musicService != null)
            musicService.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public void next(View v) {
        if (musicService != null)
            musicService.sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public void previous(View v) {
        if (musicService != null)
            musicService.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }


    /**
     * Holds the delayed metadata load started by onExpanded; it is disposed and nulled on detach.
     */
    public Disposable subscription;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindMusicService();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bind made on attach is released whether or not the service has connected. Any
        // exception from unbindService is logged and swallowed so detaching still completes.
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The service stops updating a panel that has left the window.
        if (musicService != null && musicService.clientListener == clientUpdateListener) {
            musicService.setClientListener(null);
        }
        // Cancels a timer still pending from onExpanded, so it cannot update views after the panel
        // has left the window.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }


    /**
     * Null until onServiceConnected runs; every use except the one in onExpanded checks for null
     * first.
     */
    public MusicControllerService musicService;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast holds because bindMusicService targets MusicControllerService inside this
            // package.
            MusicControllerService.MusicBinder binder = (MusicControllerService.MusicBinder) iBinder;
            musicService = binder.getService();
            // From here on, the service reports playback and metadata changes to this panel
            // through clientUpdateListener.
            musicService.setClientListener(clientUpdateListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * Called on each attach and paired with the unbind in onDetachedFromWindow. setPackage keeps
     * the intent within this app, and BIND_AUTO_CREATE starts the service if it is not yet
     * running.
     */
    public final void bindMusicService() {
        Intent musicIntent = new Intent(context, MusicControllerService.class);
        musicIntent.setPackage(context.getPackageName());
        context.bindService(musicIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Reads the current music volume into the slider and picks one of five icons by percent of
     * maximum. For example, 7 of 15 gives 700/15 = 46, which is below 50, so ic_volume_1 is used.
     */
    public final void updateVolumeIcon(){

        binding.voiceControl.setProgress(SystemSettingsUtils.getMusicVolume(context));
        int volumePercent = SystemSettingsUtils.getMusicVolume(context) * 100 / SystemSettingsUtils.getMusicMaxVolume(context);
        int volumeCurrentIcon = volumePercent < 5 ? R.drawable.ic_volume_mute :
                volumePercent < 25 ? R.drawable.ic_volume_0 :
                        volumePercent < 50 ? R.drawable.ic_volume_1 :
                                volumePercent < 75 ? R.drawable.ic_volume_2 :
                                        R.drawable.ic_volume;
        BitmapDrawable volumeBitmap = (BitmapDrawable) getResources().getDrawable(volumeCurrentIcon);
        binding.voiceControl.setBitmap(volumeBitmap.getBitmap());
    }


    @Override
    public void onExpanded(){
        // Waits 100 ms on the io scheduler, then, on the main thread, copies the service's cached
        // artwork, title, artist and state into the music tile. Missing artwork or an empty title
        // keep what is shown, while the artist is always overwritten and cleared when empty. Any
        // error reaches the second consumer and is only logged.
        subscription = io.reactivex.Observable.timer(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (musicService.artwork != null) {
                            binding.musicIcon.setImageBitmap(musicService.artwork);
                        }
                        if (!TextUtils.isEmpty(musicService.title)) {
                            binding.musicName.setText(musicService.title);
                        }
                        binding.musicArtist.setText(!TextUtils.isEmpty(musicService.artist) ? musicService.artist : "");

                        // Any state other than playing, including stopped or buffering, shows the
                        // play icon.
                        if (musicService.playbackState == RemoteControlClient.PLAYSTATE_PAUSED) {
                            binding.playPauseButton.setImageResource(R.drawable.ic_play);
                        } else if (musicService.playbackState == RemoteControlClient.PLAYSTATE_PLAYING) {
                            binding.playPauseButton.setImageResource(R.drawable.ic_pause);
                        } else {
                            binding.playPauseButton.setImageResource(R.drawable.ic_play);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("MusicServiceInfoLoad", "accept: ", throwable);
                    }
                });

        // Touch handling is attached each time the panel expands, after the metadata load is
        // scheduled.
        bindTouchListeners();
    }

    /**
     * The switch tiles, the three square tiles and the music tile go through the shared
     * scale-touch helper with per-tile flags. The two sliders report to onChanged and onLongPress
     * instead.
     */
    public final void bindTouchListeners(){
        clickHelper.bindScaleTouch(binding.airplaneMode, false, true, false, true);
        clickHelper.bindScaleTouch(binding.flowControl, false, true, false, true);
        clickHelper.bindScaleTouch(binding.wifiControl, false, true, false, false);
        clickHelper.bindScaleTouch(binding.bluetoothControl, false, true, false, false);
        clickHelper.bindScaleTouch(binding.rotateControlContainer, true, false, false, false);
        clickHelper.bindScaleTouch(binding.silentControlContainer, true, false, false, false);
        clickHelper.bindScaleTouch(binding.screenTimeout, true, false, false, false);

        binding.brightnessControl.setChangedListener(this);
        binding.brightnessControl.setOnLongPressListener(this);

        binding.voiceControl.setChangedListener(this);
        binding.voiceControl.setOnLongPressListener(this);

        clickHelper.bindScaleTouch(binding.musicApp, false, true, true, true);
    }

    /**
     * Registered with the service on connect. On detach it is cleared only while it is still the
     * service's current listener, so a listener set by another client is left in place.
     */
    public RemoteController.OnClientUpdateListener clientUpdateListener = new RemoteController.OnClientUpdateListener() {
        @Override
        public void onClientChange(boolean clearing) {

        }

        @Override
        public void onClientPlaybackStateUpdate(int state) {
            // Players that report no position still change the button.
            onClientPlaybackStateUpdate(state, 0, 0, 0f);
        }

        @Override
        public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
            // Unlike onExpanded, states other than paused and playing leave the current icon
            // unchanged here.
            if (state == RemoteControlClient.PLAYSTATE_PAUSED) {
                binding.playPauseButton.setImageResource(R.drawable.ic_play);
            } else if (state == RemoteControlClient.PLAYSTATE_PLAYING) {
                binding.playPauseButton.setImageResource(R.drawable.ic_pause);
            }
        }

        @Override
        public void onClientTransportControlUpdate(int transportControlFlags) {

        }

        @Override
        public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
            // Missing fields fall back to empty strings, and missing artwork to the decoded
            // default cover. That cover bitmap is decoded on every update, because it is passed as
            // the argument.
            String artist = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, "");
            String album = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, "");
            long duration = metadataEditor.getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, -1);
            String title = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, "");
            Bitmap artwork = metadataEditor.getBitmap(RemoteController.MetadataEditor.BITMAP_KEY_ARTWORK, BitmapFactory.decodeResource(getResources(),R.drawable.ic_music_default_cover));

            // Unlike onExpanded, an empty title or artist is written as is, blanking the text.
            binding.musicName.setText(title);
            binding.musicIcon.setImageBitmap(artwork);
            binding.musicArtist.setText(artist);
        }
    };

    @Override
    public void onTap(View view) {
        switch (view.getId()) {
            case R.id.airplane_mode:
                // The tap only opens the settings screen, where the user may change nothing, so
                // the tile keeps showing the current state.
                binding.airplaneMode.setBackgroundResource(SystemSettingsUtils.isAirplaneModeOn(context) ?
                        R.drawable.airplane_mode_checked :
                        R.drawable.airplane_mode_unchecked);
                // Airplane mode itself is switched on the system settings screen.
                SystemSettingsUtils.openAirplaneModeSettings(context);
                break;
            // The tile only opens the system data roaming settings and changes no state itself.
            case R.id.flow_control:
                SystemSettingsUtils.openDataRoamingSettings(context);
                break;
            // The tile is redrawn for the state it is about to switch to, read before the toggle.
            // With Wi-Fi on, the background becomes icon_unchecked and the icon
            // ic_wifi_disconnected, and then setWifiEnabled(false) runs.
            case R.id.wifi_control:
                binding.wifiControl.setBackgroundResource(SystemSettingsUtils.isWifiEnabled(context) ?
                        R.drawable.icon_unchecked :
                        R.drawable.wifi_bluetooth_checked);
                binding.wifiControl.setImageResource(!SystemSettingsUtils.isWifiEnabled(context) ?
                        R.drawable.ic_wifi :
                        R.drawable.ic_wifi_disconnected);
                SystemSettingsUtils.setWifiEnabled(context, !SystemSettingsUtils.isWifiEnabled(context));
                break;
            case R.id.bluetooth_control:
                // A null default adapter means the device has no Bluetooth, so a toast is shown
                // instead.
                if (bluetoothAdapter == null) {
                    ToastUtil.showToast(context, getResources().getString(R.string.no_bluetooth));
                } else {
                    // The icon flips at once, while enable() and disable() only start the switch,
                    // which the adapter completes later.
                    if (bluetoothAdapter.isEnabled()) {
                        binding.bluetoothControl.setBackgroundResource(R.drawable.icon_unchecked);
                        binding.bluetoothControl.setImageResource(R.drawable.ic_bluetooth_disabled);
                        bluetoothAdapter.disable();
                    } else {
                        binding.bluetoothControl.setBackgroundResource(R.drawable.wifi_bluetooth_checked);
                        binding.bluetoothControl.setImageResource(R.drawable.ic_bluetooth);
                        bluetoothAdapter.enable();
                    }
                }
                break;
            // As with Wi-Fi, the icon and background show the state after the toggle. Turning
            // auto-rotate off gives the white background and the lock icon, matching what
            // layoutViews draws for that state.
            case R.id.rotate_control_container:
                binding.rotateControl.setImageResource(!SystemSettingsUtils.isAutoRotateOn(context) ?
                        R.drawable.ic_unlock_rotate :
                        R.drawable.ic_lock_rotate);
                binding.rotateControlContainer.setBackgroundResource(SystemSettingsUtils.isAutoRotateOn(context) ?
                        R.drawable.round_rect_16dp_white :
                        R.drawable.round_rect_16dp_default);
                SystemSettingsUtils.setAutoRotate(context, !SystemSettingsUtils.isAutoRotateOn(context));
                break;
            case R.id.silent_control_container:
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // From Android N on, changing the ringer to silent needs notification policy
                // access. Without it, the tap opens the access settings screen and leaves the tile
                // and the mode unchanged.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N &&
                        !notificationManager.isNotificationPolicyAccessGranted()) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    // NEW_TASK is required when an activity is started from a context that is not
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    binding.silentControl.setImageResource(!SystemSettingsUtils.isSilentMode(context) ? R.drawable.ic_silent_on : R.drawable.ic_silent);
                    binding.silentControlContainer.setBackgroundResource(!SystemSettingsUtils.isSilentMode(context) ? R.drawable.round_rect_16dp_white : R.drawable.round_rect_16dp_default);
                    SystemSettingsUtils.setSilentMode(context, !SystemSettingsUtils.isSilentMode(context));
                }
                break;
            case R.id.screen_timeout:
                OverlayManager.getInstance(context).addOverlay(new TimeoutChooseView(context));
                break;
            case R.id.music_app:
                // If the stored package is installed, it is launched and the break exits the whole
                // switch. Otherwise the saved name is cleared and the chooser opens, so a missing
                // or uninstalled app leads to choosing a new one.
                if (!TextUtils.isEmpty(Prefs.getString(context, "music_app_pkg_name"))) {
                    if (PackageUtils.isPackageInstalled(context, Prefs.getString(context, "music_app_pkg_name"))) {
                        ConfigPrefs.launchApp(context, Prefs.getString(context, "music_app_pkg_name"));
                        break;
                    }
                }
                Intent configMusicApp = new Intent(context, MusicAppChooseActivity.class);
                configMusicApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Prefs.putString(context, "music_app_pkg_name", "");
                context.startActivity(configMusicApp);
                break;
            default:
                break;
        }
    }

    /**
     * progress is written to the system setting, and percent from the slider picks the icon with
     * the same thresholds as layoutViews and updateVolumeIcon.
     */
    @Override
    public void onChanged(View v, int progress, int percent) {
        switch (v.getId()) {
            case R.id.brightness_control:
                SystemSettingsUtils.setScreenBrightness(context, progress);
                // Automatic brightness is switched off so the level the user dragged to is the one
                // that applies.
                SystemSettingsUtils.setAutoBrightness(context, false);
                int icon = percent < 25 ? R.drawable.ic_brightness_0 :
                        percent < 50 ? R.drawable.ic_brightness_1 :
                                percent < 75 ? R.drawable.ic_brightness_2 :
                                        R.drawable.ic_brightness;
                BitmapDrawable bitmap = (BitmapDrawable) getResources().getDrawable(icon);
                binding.brightnessControl.setBitmap(bitmap.getBitmap());
                break;
            case R.id.voice_control:
                SystemSettingsUtils.setMusicVolume(context, progress);
                int volumeCurrentIcon = percent < 5 ? R.drawable.ic_volume_mute :
                        percent < 25 ? R.drawable.ic_volume_0 :
                                percent < 50 ? R.drawable.ic_volume_1 :
                                        percent < 75 ? R.drawable.ic_volume_2 :
                                                R.drawable.ic_volume;
                BitmapDrawable volumeBitmap = (BitmapDrawable) getResources().getDrawable(volumeCurrentIcon);
                binding.voiceControl.setBitmap(volumeBitmap.getBitmap());
                break;
        }
    }

    /**
     * A long press opens a full-size overlay for brightness or volume, first linking the small
     * slider to the overlay's controller and indicator with bindFollower.
     */
    @Override
    public void onLongPress(View view) {
        switch (view.getId()) {
            case R.id.brightness_control:
                BrightnessControllerView brightnessPanel = new BrightnessControllerView(context);
                binding.brightnessControl.bindFollower(brightnessPanel.getController(), brightnessPanel.getIndicator());
                OverlayManager.getInstance(context).addOverlay(brightnessPanel);
                break;
            case R.id.voice_control:
                VolumeControllerView panel = new VolumeControllerView(context);
                binding.voiceControl.bindFollower(panel.getController(), panel.getIndicator());
                OverlayManager.getInstance(context).addOverlay(panel);
                break;
        }
    }

    @Override
    public void onLongTap(View view) {
        switch (view.getId()) {
            case R.id.music_app:
                // The panel needs the connected music service.
                if (musicService == null) break;
                MusicPanelView musicPanelView = new MusicPanelView(context);
                musicPanelView.attachService(musicService);
                // Moving the panel's volume bar sets the music volume and redraws the small
                // slider's icon. For example, progress 10 of a maximum of 15 gives 66, so
                // ic_volume_2 is used.
                binding.voiceControl.bindSeekBar(musicPanelView.getVolumeSeek(), new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        SystemSettingsUtils.setMusicVolume(context, progress);
                        int percent = progress * 100 / SystemSettingsUtils.getMusicMaxVolume(context);
                        int volumeCurrentIcon = percent < 5 ? R.drawable.ic_volume_mute :
                                percent < 25 ? R.drawable.ic_volume_0 :
                                        percent < 50 ? R.drawable.ic_volume_1 :
                                                percent < 75 ? R.drawable.ic_volume_2 :
                                                        R.drawable.ic_volume;
                        BitmapDrawable volumeBitmap = (BitmapDrawable) getResources().getDrawable(volumeCurrentIcon);
                        binding.voiceControl.setBitmap(volumeBitmap.getBitmap());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                OverlayManager.getInstance(context).addOverlay(musicPanelView);
                break;
        }
    }

    @Override
    public void onRelease(View view) {
        // A new Handler posts to the looper of the thread that delivers the release. The panel
        // collapses 500 ms after each release this callback receives.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DorvoBexController.getInstance().collapse();
            }
        }, 500);
    }
}
