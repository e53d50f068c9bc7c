/*
 * Builds a landscape control-center panel and keeps its toggles, sliders and music card in step
 * with device state. The constructor inflates the layout and calls setupLayout, which sizes every
 * card from the screen width and sets each toggle's look from the current setting. Taps, long taps
 * and releases reach this view through the TouchScaleHelper callbacks wired in
 * setupTouchListeners, which onExpanded runs, while slider moves come in through onChanged and
 * onLongPress. Music state comes from MusicControllerService, bound in onAttachedToWindow and
 * released in onDetachedFromWindow, either through the client update listener or, after expansion,
 * by reading the fields the service keeps.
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
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.media.session.PlaybackStateCompat;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.control.center.config.ConfigPrefs;
import app.utils.DisplayUtils;
import app.utils.Prefs;
import app.utils.ToastUtil;
import app.ui.databinding.LandscapeControlBaseBinding;
import app.dorvobex.DorvoBexController;
import app.control.core.AppInfoManager;
import app.control.core.OverlayManager;
import app.control.core.PackageUtils;
import app.control.core.SystemSettingsUtils;
import app.control.core.TouchScaleHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cyrilio.com.controlcenter.activities.MusicAppChooseActivity;
import cyrilio.com.controlcenter.entity.AppInfoEntity;
import cyrilio.com.controlcenter.services.MusicControllerService;

/**
 * Landscape control panel. Every size is derived from the screen width in setupLayout. This view
 * registers itself as the listener on the TouchScaleHelper and DorvoBexController instances, and
 * it binds to MusicControllerService while attached.
 */
public class LandscapeControlView extends LinearLayout implements TouchScaleHelper.TouchGestureCallback, RectProgress.ChangedListener, RectProgress.LongPressListener, DorvoBexController.DismissListener {
    /**
     * Screen width in pixels, read once in the constructor. Every size field below is derived from
     * it in setupLayout, so it must be set before that call.
     */
    public int screenWidth;
    /**
     * Side of the large square cards (connection grid and music card), two fifths of the screen
     * width.
     */
    public int mainSize;
    /**
     * Side of the small square cards: half of what is left of a main card after one gap, so two
     * small cards and a gap span one main card.
     */
    public int smallSize;
    /**
     * Side of each app icon added to the app manager grid.
     */
    public int iconSize;
    /**
     * Side of each round toggle in the connection grid.
     */
    public int circleSize;
    /**
     * Spacing between cards, and the left margin of the first column.
     */
    public int gap, startMargin;
    /**
     * Margin around each round toggle, also scaled by 1.8 for the icon padding inside it.
     */
    public int padding;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Generated binding for view_landscape_control. Each child view that setupLayout sizes is
     * reached through it.
     */
    public LandscapeControlBaseBinding binding;
    /**
     * Shared helper that reports gestures on the bound views back to this view through the
     * TouchGestureCallback methods.
     */
    public TouchScaleHelper viewHelper;

    /**
     * Null on a device without Bluetooth. Every use checks for null first.
     */
    public BluetoothAdapter bluetoothAdapter;

    public LandscapeControlView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        screenWidth = DisplayUtils.getScreenWidth(this.context);
        // The layout is inflated and attached to this view before setupLayout runs, because
        // setupLayout reaches every child through the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_landscape_control, this, true);
        // The controller and this view are handed to the binding as layout variables.
        binding.setVariable(5, DorvoBexController.getInstance());
        binding.setVariable(8, this);
        viewHelper = TouchScaleHelper.getInstance();
        viewHelper.setListener(this);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        DorvoBexController.getInstance().setListener(this);
        setupLayout();
        // Making the view focusable, including in touch mode, lets it receive the key events that
        // dispatchKeyEvent handles.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for every key event, both down and up, so a single volume key press calls
        // updateVolume twice.
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is not passed on to super, so no child view sees it. The panel is collapsed
                // instead.
                DorvoBexController.getInstance().collapse();
                return false;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Refreshes the slider from the current system volume. The event is still passed
                // on to super afterwards.
                updateVolume();
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void setupLayout() {
        // Worked example for a 1080 px wide screen: startMargin 81, gap 54, mainSize 432,
        // smallSize (432-54)/2 = 189, iconSize (432+189-108)/4 = 128, circleSize 162, padding 21.
        // All of it is integer arithmetic, so remainders are dropped.
        startMargin = screenWidth * 3 / 40;
        gap = screenWidth / 20;
        mainSize = screenWidth * 2 / 5;
        smallSize = (mainSize - gap) / 2;
        iconSize = (mainSize + smallSize - gap * 2) / 4;
        circleSize = mainSize * 3 / 8;
        padding = mainSize / 20;
        // 联网控制布局
        RelativeLayout.LayoutParams connectionParams = new RelativeLayout.LayoutParams(mainSize, mainSize);
        connectionParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The connection grid sits at the top left, with the first-column margin on its left and a
        // gap above it and to its right.
        connectionParams.setMargins(startMargin, gap, gap, 0);
        binding.connectionGrid.setLayoutParams(connectionParams);
        // 飞行模式设置
        GridLayout.LayoutParams airplaneParams = new GridLayout.LayoutParams();
        airplaneParams.width = airplaneParams.height = circleSize;
        airplaneParams.setMargins(padding, padding, padding, padding);
        binding.airplaneModeIcon.setLayoutParams(airplaneParams);
        // Padding of 1.8 times the margin; with padding 21 that is 37.8, cast down to 37 px on
        // each side. The same padding is repeated for the other three round toggles.
        binding.airplaneModeIcon.setPadding((int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8));
        // 移动数据设置
        GridLayout.LayoutParams flowParams = new GridLayout.LayoutParams();
        flowParams.width = flowParams.height = circleSize;
        flowParams.setMargins(padding, padding, padding, padding);
        binding.flowIcon.setLayoutParams(flowParams);
        binding.flowIcon.setPadding((int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8));
        // WiFi设置
        GridLayout.LayoutParams wifiParams = new GridLayout.LayoutParams();
        wifiParams.width = wifiParams.height = circleSize;
        wifiParams.setMargins(padding, padding, padding, padding);
        binding.wifiIcon.setLayoutParams(wifiParams);
        binding.wifiIcon.setPadding((int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8));
        // 蓝牙设置
        GridLayout.LayoutParams bluetoothParams = new GridLayout.LayoutParams();
        bluetoothParams.width = bluetoothParams.height = circleSize;
        bluetoothParams.setMargins(padding, padding, padding, padding);
        binding.bluetoothIcon.setLayoutParams(bluetoothParams);
        binding.bluetoothIcon.setPadding((int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8), (int) (padding * 1.8));
        // 音乐控制布局
        RelativeLayout.LayoutParams musicControlParams = new RelativeLayout.LayoutParams(mainSize, mainSize);
        // The music card is placed to the end of the connection card and matches its size, which
        // makes the top row two main squares.
        musicControlParams.addRule(RelativeLayout.END_OF, R.id.connection_control);
        musicControlParams.setMargins(0, gap, gap, 0);
        binding.musicControlLayout.setLayoutParams(musicControlParams);
        // 音乐播放器
        if (!TextUtils.isEmpty(Prefs.getString(context, "music_app_pkg_name")) &&
                PackageUtils.isPackageInstalled(context, Prefs.getString(context, "music_app_pkg_name"))) {
            Drawable musicIcon = PackageUtils.getPackageInfo(context, Prefs.getString(context, "music_app_pkg_name")).applicationInfo.loadIcon(context.getPackageManager());
            binding.musicIcon.setImageDrawable(musicIcon);
            String musicName = PackageUtils.getPackageInfo(context, Prefs.getString(context, "music_app_pkg_name")).applicationInfo
                    .loadLabel(context.getPackageManager()).toString();
            binding.musicNameText.setText(musicName);
        }
        // 屏幕方向设置布局
        RelativeLayout.LayoutParams rotateControlParams = new RelativeLayout.LayoutParams(smallSize, smallSize);
        // The rotate and silent cards sit below the connection card, one aligned to its start and
        // one to its end. Two small squares plus a gap fill its width exactly.
        rotateControlParams.addRule(RelativeLayout.BELOW, R.id.connection_control);
        rotateControlParams.addRule(RelativeLayout.ALIGN_START, R.id.connection_control);
        rotateControlParams.setMargins(0, gap, 0, gap);
        binding.rotateControlContainer.setLayoutParams(rotateControlParams);
        // 静音设置布局
        RelativeLayout.LayoutParams silentControlParams = new RelativeLayout.LayoutParams(smallSize, smallSize);
        silentControlParams.addRule(RelativeLayout.BELOW, R.id.connection_control);
        silentControlParams.addRule(RelativeLayout.ALIGN_END, R.id.connection_control);
        silentControlParams.setMargins(0, gap, 0, gap);
        binding.silentControlContainer.setLayoutParams(silentControlParams);
        // 屏幕方向图标大容器设置
        RelativeLayout.LayoutParams screenTimeoutParams = new RelativeLayout.LayoutParams(mainSize, smallSize);
        screenTimeoutParams.addRule(RelativeLayout.BELOW, R.id.music_control);
        screenTimeoutParams.addRule(RelativeLayout.ALIGN_START, R.id.music_control);
        screenTimeoutParams.setMargins(0, gap, 0, gap);
        binding.screenTimeout.setLayoutParams(screenTimeoutParams);
        // 亮度控制
        RelativeLayout.LayoutParams brightnessParams = new RelativeLayout.LayoutParams(smallSize, smallSize + mainSize + gap);
        brightnessParams.addRule(RelativeLayout.END_OF, R.id.music_control);
        brightnessParams.addRule(RelativeLayout.ALIGN_TOP, R.id.music_control);
        brightnessParams.setMargins(0, 0, gap, 0);
        binding.brightnessProgress.setLayoutParams(brightnessParams);
        // The same raw brightness value feeds the slider and the icon choice below.
        binding.brightnessProgress.setProgress(SystemSettingsUtils.getScreenBrightness(context));
        // The brightness is turned into a percentage with 255 as the top. For example 128 gives
        // 12800/255 = 50, which picks ic_brightness_2, and 63 gives 24, which picks
        // ic_brightness_0.
        int per = SystemSettingsUtils.getScreenBrightness(context) * 100 / 255;
        int brightnessCurLevel;
        if (per < 25) {
            brightnessCurLevel = R.drawable.ic_brightness_0;
        } else if (per < 50) {
            brightnessCurLevel = R.drawable.ic_brightness_1;
        } else if (per < 75) {
            brightnessCurLevel = R.drawable.ic_brightness_2;
        } else {
            brightnessCurLevel = R.drawable.ic_brightness;
        }
        // The cast needs each level icon to be a bitmap drawable, because the slider takes a
        // Bitmap.
        BitmapDrawable brightnessDrawable = (BitmapDrawable) getResources().getDrawable(brightnessCurLevel);
        binding.brightnessProgress.setBitmap(brightnessDrawable.getBitmap());
        // 音量控制
        RelativeLayout.LayoutParams voiceParams = new RelativeLayout.LayoutParams(smallSize, smallSize + mainSize + gap);
        voiceParams.addRule(RelativeLayout.END_OF, R.id.brightness_control);
        voiceParams.addRule(RelativeLayout.ALIGN_TOP, R.id.brightness_control);
        binding.voiceProgress.setLayoutParams(voiceParams);
        // The maximum has to be set before updateVolume, since the slider progress is the raw
        // stream volume and not a percentage.
        binding.voiceProgress.setMax(SystemSettingsUtils.getMusicMaxVolume(context));
        updateVolume();
        // 应用管理
        RelativeLayout.LayoutParams appManagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mainSize + smallSize + gap * 3 / 2);
        appManagerParams.addRule(RelativeLayout.END_OF, R.id.voice_control);
        appManagerParams.addRule(RelativeLayout.ALIGN_TOP, R.id.voice_control);
        appManagerParams.setMargins(gap / 2, -gap / 2, gap / 2, 0);
        binding.appManagerGrid.setLayoutParams(appManagerParams);
        List<AppInfoEntity> selectedApps = AppInfoManager.getInstance().getSelectedApps();
        // One icon view is added per selected app, in list order. The grid is never cleared here,
        // so calling setupLayout a second time would add every icon again. An empty list leaves
        // the grid empty.
        for (int i = 0; i < selectedApps.size(); i++) {
            ControlIconView controlIconView = new ControlIconView(context);
            controlIconView.setAppInfo(selectedApps.get(i));
            GridLayout.LayoutParams iconParams = new GridLayout.LayoutParams();
            iconParams.setMargins(gap / 2, gap / 2, gap / 2, gap / 2);
            iconParams.width = iconParams.height = iconSize;
            controlIconView.setLayoutParams(iconParams);
            binding.appManagerGrid.addView(controlIconView);
        }
        // The mobile data toggle always shows the checked background, whatever the actual data
        // state.
        binding.flowIcon.setBackgroundResource(R.drawable.gprs_checked);
        binding.airplaneModeIcon.setBackgroundResource(SystemSettingsUtils.isAirplaneModeOn(context) ? R.drawable.airplane_mode_checked : R.drawable.airplane_mode_unchecked);
        binding.airplaneModeIcon.setImageResource(R.drawable.ic_airplane_mode);
        binding.wifiIcon.setBackgroundResource(SystemSettingsUtils.isWifiEnabled(context) ? R.drawable.wifi_bluetooth_checked : R.drawable.icon_unchecked);
        binding.wifiIcon.setImageResource(SystemSettingsUtils.isWifiEnabled(context) ? R.drawable.ic_wifi : R.drawable.ic_wifi_disconnected);
        // A missing adapter is shown the same way as Bluetooth being off.
        binding.bluetoothIcon.setBackgroundResource(bluetoothAdapter != null && bluetoothAdapter
                .isEnabled() ? R.drawable.wifi_bluetooth_checked : R.drawable.icon_unchecked);
        binding.bluetoothIcon.setImageResource(bluetoothAdapter != null && bluetoothAdapter
                .isEnabled() ? R.drawable.ic_bluetooth : R.drawable.ic_bluetooth_disabled);
        // The rotate and silent cards swap both icon and background to show their state. Note that
        // the white background marks rotation lock and marks silent on.
        binding.rotateControl.setImageResource(SystemSettingsUtils.isAutoRotateOn(context) ? R.drawable.ic_unlock_rotate : R.drawable.ic_lock_rotate);
        binding.rotateControlContainer.setBackgroundResource(SystemSettingsUtils.isAutoRotateOn(context) ? R.drawable.round_rect_16dp_default : R.drawable.round_rect_16dp_white);
        binding.silentControl.setImageResource(SystemSettingsUtils.isSilentMode(context) ? R.drawable.ic_silent_on : R.drawable.ic_silent);
        binding.silentControlContainer.setBackgroundResource(SystemSettingsUtils.isSilentMode(context) ? R.drawable.round_rect_16dp_white : R.drawable.round_rect_16dp_default);
    }

    // A click before the music service has connected sends nothing.
    public void onPreviousClick(View view) {
        // A click before the music service has connected sends nothing.
        if (mMusicService != null)
            mMusicService.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public void onPlayPauseClick(View view) {
        // Sends one toggle key and lets the player decide between play and pause. The icon only
        // changes when the player reports its new state through the listener.
        if (mMusicService != null)
            mMusicService.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public void onNextClick(View view) {
        if (mMusicService != null)
            mMusicService.sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    /**
     * Null until onServiceConnected runs. It is not cleared on disconnect or detach.
     */
    public MusicControllerService mMusicService;
    /**
     * The pending delayed refresh from onExpanded. onDetachedFromWindow disposes it.
     */
    public Disposable subscription;
    /**
     * Installed on the music service when it connects, so that player updates drive the music
     * card. Only the playback state and metadata callbacks do anything.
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

        // Only paused and playing change the button. Any other state, such as buffering or
        // stopped, leaves the icon as it was.
        @Override
        public void onClientPlaybackStateUpdate(int state,
                                                long stateChangeTimeMs, long currentPosMs, float speed) {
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
            // Missing text fields default to empty strings, so the views are set to blank text
            // rather than null.
            String artistName = metadataEditor.getString(
                    MediaMetadataRetriever.METADATA_KEY_ARTIST, "");
            String albumName = metadataEditor.getString(
                    MediaMetadataRetriever.METADATA_KEY_ALBUM, "");
            long duration = metadataEditor.getLong(
                    MediaMetadataRetriever.METADATA_KEY_DURATION, -1);
            String title = metadataEditor.getString(
                    MediaMetadataRetriever.METADATA_KEY_TITLE, "");
            // When the player sends no artwork, the default cover is decoded and shown. This
            // decode runs on every metadata update.
            Bitmap picture = metadataEditor
                    .getBitmap(
                            RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK,
                            BitmapFactory.decodeResource(getResources(),
                                    R.drawable.ic_music_default_cover));

            // The title replaces the player name that setupLayout may have shown in the same text
            // view.
            binding.musicNameText.setText(title);
            binding.musicIcon.setImageBitmap(picture);
            binding.musicArtistText.setText(artistName);

        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding on every attach pairs with the unbind on every detach.
        bindMusicService();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bind made on attach is released whether or not the service has connected. Any
        // exception thrown by unbindService is caught and logged.
        if (null != serviceConnection) {
            try {
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The service stops updating a panel that has left the window.
        if (mMusicService != null && mMusicService.clientListener == clientUpdateListener) {
            mMusicService.setClientListener(null);
        }
        // Disposing the timer stops the delayed refresh from touching a panel that is no longer
        // attached.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast holds because the bind intent targets MusicControllerService inside this
            // same package.
            MusicControllerService.MusicBinder musicBinder = (MusicControllerService.MusicBinder) iBinder;
            mMusicService = musicBinder.getService();
            // From this point on, player updates reach clientUpdateListener and the play, previous
            // and next clicks start working.
            mMusicService.setClientListener(clientUpdateListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    public final void bindMusicService() {
        Intent musicIntent = new Intent(context, MusicControllerService.class);
        // Limits the intent to this app's own package. BIND_AUTO_CREATE starts the service if it
        // is not already running.
        musicIntent.setPackage(context.getPackageName());
        context.bindService(musicIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);

    }

    public final void updateVolume() {
        // Reads the stream volume and maximum fresh each time, so this also reflects changes made
        // by the hardware keys. For example, 7 of 15 gives 700/15 = 46 and picks ic_volume_1,
        // while 1 of 15 gives 6 and picks ic_volume_0 rather than mute.
        binding.voiceProgress.setProgress(SystemSettingsUtils.getMusicVolume(context));
        int per = SystemSettingsUtils.getMusicVolume(context) * 100 / SystemSettingsUtils.getMusicMaxVolume(context);
        int curVolumeLevel;
        if (per < 5) {
            curVolumeLevel = R.drawable.ic_volume_mute;
        } else if (per < 25) {
            curVolumeLevel = R.drawable.ic_volume_0;
        } else if (per < 50) {
            curVolumeLevel = R.drawable.ic_volume_1;
        } else if (per < 75) {
            curVolumeLevel = R.drawable.ic_volume_2;
        } else {
            curVolumeLevel = R.drawable.ic_volume;
        }
        BitmapDrawable voiceDrawable = (BitmapDrawable) getResources().getDrawable(curVolumeLevel);
        binding.voiceProgress.setBitmap(voiceDrawable.getBitmap());
    }


    /**
     * Called from onExpanded, so the touch bindings are applied again each time it runs.
     */
    public final void setupTouchListeners() {
        // Each bound view reports taps, long taps and releases through the callbacks set in the
        // constructor, and onTap and onLongTap tell them apart by view id. The four flags differ
        // per view and are passed as they stand.
        viewHelper.bindScaleTouch(binding.airplaneModeIcon, false, true,
                false, true);
        viewHelper.bindScaleTouch(binding.flowIcon, false, true,
                false, true);
        viewHelper.bindScaleTouch(binding.wifiIcon, false, true,
                false, false);
        viewHelper.bindScaleTouch(binding.bluetoothIcon, false, true,
                false, false);
        viewHelper.bindScaleTouch(binding.rotateControlContainer, true, false,
                false, false);
        viewHelper.bindScaleTouch(binding.silentControlContainer, true, false,
                false, false);
        viewHelper.bindScaleTouch(binding.screenTimeout, true, false,
                false, false);
        // The two sliders report to onChanged and onLongPress rather than through the gesture
        // helper.
        binding.brightnessProgress.setChangedListener(this);
        binding.brightnessProgress.setOnLongPressListener(this);
        binding.voiceProgress.setChangedListener(this);
        binding.voiceProgress.setOnLongPressListener(this);
        viewHelper.bindScaleTouch(binding.musicAppLayout, false, true,
                true, true);
    }

    @Override
    public void onExpanded() {
        // Refresh the music info shortly after, on the main thread
        subscription = io.reactivex.Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Missing artwork or an empty title keeps whatever the card already shows,
                        // while an empty artist clears the artist text.
                        if (mMusicService.artwork != null)
                            binding.musicIcon.setImageBitmap(mMusicService.artwork);
                        if (!TextUtils.isEmpty(mMusicService.title)) {
                            binding.musicNameText.setText(mMusicService.title);
                        }
                        binding.musicArtistText.setText(!TextUtils.isEmpty(mMusicService.artist) ? mMusicService.artist : "");
                        // This compares against the support library's PlaybackStateCompat
                        // constants, unlike the listener, which uses RemoteControlClient states.
                        // Every state other than playing shows the play icon.
                        if (mMusicService.playbackState == PlaybackStateCompat.STATE_PAUSED) {
                            binding.playPauseButton.setImageResource(R.drawable.ic_play);
                        } else if (mMusicService.playbackState == PlaybackStateCompat.STATE_PLAYING) {
                            binding.playPauseButton.setImageResource(R.drawable.ic_pause);
                        } else {
                            binding.playPauseButton.setImageResource(R.drawable.ic_play);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the timer or from the refresh are logged and not rethrown.
                        Log.e("MusicServiceInfoLoad", "accept: ", throwable);
                    }
                });
        // The touch bindings are applied again on every expansion, after the delayed refresh has
        // been scheduled.
        setupTouchListeners();
    }

    @Override
    public void onRelease(View view) {
        // The Handler uses the looper of the calling thread. The panel collapses 500 ms after a
        // release on any view that reports it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DorvoBexController.getInstance().collapse();
            }
        }, 500);
    }

    @Override
    public void onTap(View view) {
        switch (view.getId()) {
            case R.id.airplane_mode:
                // The tap only opens the settings screen, where the user may change nothing, so
                // the icon keeps showing the current state.
                binding.airplaneModeIcon.setBackgroundResource(SystemSettingsUtils.isAirplaneModeOn(context) ? R.drawable.airplane_mode_checked : R.drawable.airplane_mode_unchecked);
                SystemSettingsUtils.openAirplaneModeSettings(context);
                break;
            case R.id.flow_control:
                SystemSettingsUtils.openDataRoamingSettings(context);
                break;
            case R.id.wifi_control:
                // The icon is switched to the opposite of the current state before the toggle is
                // made. All three isWifiEnabled calls run before setWifiEnabled, so they agree.
                // For example, with Wi-Fi on, the icon shows disconnected and Wi-Fi is then turned
                // off.
                binding.wifiIcon.setBackgroundResource(SystemSettingsUtils.isWifiEnabled(context) ? R.drawable.icon_unchecked : R.drawable.wifi_bluetooth_checked);
                binding.wifiIcon.setImageResource(SystemSettingsUtils.isWifiEnabled(context) ? R.drawable.ic_wifi_disconnected : R.drawable.ic_wifi);
                SystemSettingsUtils.setWifiEnabled(context, !SystemSettingsUtils.isWifiEnabled(context));
                break;
            case R.id.bluetooth_control:
                // With no adapter, a toast is shown and nothing else changes.
                if (bluetoothAdapter == null) {
                    ToastUtil.showToast(context, getResources().getString(R.string.no_bluetooth));
                    return;
                }
                // The icon is switched first, and then the adapter is asked to change state.
                if (bluetoothAdapter.isEnabled()) {
                    binding.bluetoothIcon.setBackgroundResource(R.drawable.icon_unchecked);
                    binding.bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_disabled);
                    bluetoothAdapter.disable();
                } else {
                    binding.bluetoothIcon.setBackgroundResource(R.drawable.wifi_bluetooth_checked);
                    binding.bluetoothIcon.setImageResource(R.drawable.ic_bluetooth);
                    bluetoothAdapter.enable();
                }
                break;
            case R.id.rotate_control_container:
                // Same order as Wi-Fi: the icon shows the new state, read from the old value, and
                // then rotation is toggled.
                binding.rotateControl.setImageResource(SystemSettingsUtils.isAutoRotateOn(context) ? R.drawable.ic_lock_rotate : R.drawable.ic_unlock_rotate);
                binding.rotateControlContainer.setBackgroundResource(SystemSettingsUtils.isAutoRotateOn(context) ? R.drawable.round_rect_16dp_white : R.drawable.round_rect_16dp_default);
                SystemSettingsUtils.setAutoRotate(context, !SystemSettingsUtils.isAutoRotateOn(context));
                break;
            case R.id.screen_timeout:
                // A new timeout chooser overlay is created on each tap.
                TimeoutChooseView timeoutChooseView = new TimeoutChooseView(context);
                OverlayManager.getInstance(context).addOverlay(timeoutChooseView);
                break;
            case R.id.silent_control_container:
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                // On Android N and later, changing silent mode needs notification policy access.
                // Without it, the access settings screen is opened and neither the icon nor the
                // mode is changed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    // The new-task flag is needed to start an activity from a context that may not
                    // be an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
                binding.silentControl.setImageResource(SystemSettingsUtils.isSilentMode(context) ? R.drawable.ic_silent : R.drawable.ic_silent_on);
                binding.silentControlContainer.setBackgroundResource(SystemSettingsUtils.isSilentMode(context) ? R.drawable.round_rect_16dp_default : R.drawable.round_rect_16dp_white);
                SystemSettingsUtils.setSilentMode(context, !SystemSettingsUtils.isSilentMode(context));
                break;
            case R.id.music_app:
                // A saved and installed player is launched directly. Otherwise the stored name is
                // cleared and the chooser opens, so a player that was uninstalled is forgotten.
                if (!TextUtils.isEmpty(Prefs.getString(context, "music_app_pkg_name")) && PackageUtils.isPackageInstalled(context, Prefs.getString(context, "music_app_pkg_name"))) {
                    ConfigPrefs.launchApp(context, Prefs.getString(context, "music_app_pkg_name"));
                    return;
                }
                Intent musicChooser = new Intent(context, MusicAppChooseActivity.class);
                musicChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Prefs.putString(context, "music_app_pkg_name", "");
                context.startActivity(musicChooser);
                break;
        }
    }

    @Override
    public void onChanged(View view, int progress, int percent) {
        switch (view.getId()) {
            case R.id.voice_control:
                // The system volume is written from progress, while the icon level is picked
                // from percent against 5/25/50/75.
                SystemSettingsUtils.setMusicVolume(context, progress);
                int curVolumeLevel;
                if (percent < 5) {
                    curVolumeLevel = R.drawable.ic_volume_mute;
                } else if (percent < 25) {
                    curVolumeLevel = R.drawable.ic_volume_0;
                } else if (percent < 50) {
                    curVolumeLevel = R.drawable.ic_volume_1;
                } else if (percent < 75) {
                    curVolumeLevel = R.drawable.ic_volume_2;
                } else {
                    curVolumeLevel = R.drawable.ic_volume;
                }
                BitmapDrawable voiceDrawable = (BitmapDrawable) getResources().getDrawable(curVolumeLevel);
                binding.voiceProgress.setBitmap(voiceDrawable.getBitmap());
                break;
            case R.id.brightness_control:
                // The brightness is written first, and then automatic brightness is turned off.
                // The icon uses the same 25/50/75 bands as setupLayout, with no mute level.
                SystemSettingsUtils.setScreenBrightness(context, progress);
                SystemSettingsUtils.setAutoBrightness(context, false);
                int brightnessCurLevel;
                if (percent < 25) {
                    brightnessCurLevel = R.drawable.ic_brightness_0;
                } else if (percent < 50) {
                    brightnessCurLevel = R.drawable.ic_brightness_1;
                } else if (percent < 75) {
                    brightnessCurLevel = R.drawable.ic_brightness_2;
                } else {
                    brightnessCurLevel = R.drawable.ic_brightness;
                }
                BitmapDrawable brightnessDrawable = (BitmapDrawable) getResources().getDrawable(brightnessCurLevel);
                binding.brightnessProgress.setBitmap(brightnessDrawable.getBitmap());
                break;
        }
    }

    @Override
    public void onLongPress(View view) {
        switch (view.getId()) {
            case R.id.voice_control:
                // Each long press builds a new overlay. bindFollower links the panel slider to
                // that overlay's controller and indicator before the overlay is shown.
                VolumeControllerView volumeControllerView = new VolumeControllerView(context);
                binding.voiceProgress.bindFollower(volumeControllerView.getController(), volumeControllerView.getIndicator());
                OverlayManager.getInstance(context).addOverlay(volumeControllerView);
                break;
            case R.id.brightness_control:
                BrightnessControllerView brightnessControllerView = new BrightnessControllerView(context);
                binding.brightnessProgress.bindFollower(brightnessControllerView.getController(), brightnessControllerView.getIndicator());
                OverlayManager.getInstance(context).addOverlay(brightnessControllerView);
                break;
        }
    }

    @Override
    public void onLongTap(View view) {
        switch (view.getId()) {
            case R.id.music_app:
                // The panel needs the connected music service.
                if (mMusicService == null) break;
                MusicPanelView musicPanelView = new MusicPanelView(context);
                // The panel receives the live service, and its volume seek bar is bound to the
                // landscape volume slider with the listener below.
                musicPanelView.attachService(mMusicService);
                binding.voiceProgress.bindSeekBar(musicPanelView.getVolumeSeek(), new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        SystemSettingsUtils.setMusicVolume(context, progress);
                        // Moving the panel's seek bar writes the system volume and updates this
                        // panel's volume icon with the same bands as updateVolume. For example,
                        // progress 3 of 15 gives 20 and picks ic_volume_0.
                        int per = progress * 100 / SystemSettingsUtils.getMusicMaxVolume(context);
                        int curVolumeLevel;
                        if (per < 5) {
                            curVolumeLevel = R.drawable.ic_volume_mute;
                        } else if (per < 25) {
                            curVolumeLevel = R.drawable.ic_volume_0;
                        } else if (per < 50) {
                            curVolumeLevel = R.drawable.ic_volume_1;
                        } else if (per < 75) {
                            curVolumeLevel = R.drawable.ic_volume_2;
                        } else {
                            curVolumeLevel = R.drawable.ic_volume;
                        }
                        BitmapDrawable voiceDrawable = (BitmapDrawable) getResources().getDrawable(curVolumeLevel);
                        binding.voiceProgress.setBitmap(voiceDrawable.getBitmap());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // The overlay is shown only after the service and the seek bar binding are in
                // place.
                OverlayManager.getInstance(context).addOverlay(musicPanelView);
                break;
        }
    }
}
