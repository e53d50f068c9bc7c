/*
 * Shows a floating media panel with artwork, title, artist, elapsed and total time, a progress
 * bar, a volume bar and play/pause, next and previous buttons, sized to three quarters of the
 * smaller screen side. attachService connects the panel to a MusicControllerService: it registers
 * updateListener for playback-state and metadata callbacks, copies the service's cached artwork,
 * title, artist and play state, and starts a one-second ticker that refreshes the time views. The
 * button and seek handlers forward to that service, so they require attachService to have run.
 * Detaching from the window stops the ticker and unregisters the listener, and both Back and
 * configuration changes remove the overlay.
 */
package cyrilio.com.controlcenter.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.mera.controlcenter.guonei1.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.utils.DisplayUtils;
import app.ui.databinding.MusicPanelBaseBinding;
import app.dorvobex.DorvoBexController;
import app.control.core.OverlayManager;
import app.control.core.SystemSettingsUtils;

import java.util.concurrent.TimeUnit;

import cyrilio.com.controlcenter.services.MusicControllerService;

/**
 * Description: music control panel
 */

public class MusicPanelView extends RelativeLayout {
    public Context context;
    public MusicControllerService controllerService;
    public LayoutInflater inflater;
    public MusicPanelBaseBinding binding;
    public int screenWidth, screenHeight, panelWidth;
    /**
     * Lets the metadata callback change the cover at most once per 300 ms. A timer resets the flag
     * to true.
     */
    public boolean canUpdateCover = true;
    public Disposable ticker;

    public MusicPanelView(final Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_music_panel, this, true);
        binding.setVariable(10, this);
        // init
        screenWidth = DisplayUtils.getScreenWidth(context);
        screenHeight = DisplayUtils.getScreenHeight(context);
        layoutPanel();
        // A view receives key events only when focused, so the panel needs focus for
        // dispatchKeyEvent to see Back and the volume keys.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public RemoteController.OnClientUpdateListener updateListener
            = new RemoteController.OnClientUpdateListener() {
        @Override
        public void onClientChange(boolean clearing) {
        }

        @Override
        public void onClientPlaybackStateUpdate(int state) {
            // Players that report no position still change the icon.
            onClientPlaybackStateUpdate(state, 0, 0, 0f);
        }

        // Only the paused and playing states change the button icon. Any other state leaves the
        // icon as it is.
        @Override
        public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs,
                                                long currentPosMs, float speed) {
            // update btn
            if (state == RemoteControlClient.PLAYSTATE_PAUSED) {
                binding.playPauseButton.setImageResource(R.drawable.ic_play_big);
            } else if (state == RemoteControlClient.PLAYSTATE_PLAYING) {
                binding.playPauseButton.setImageResource(R.drawable.ic_pause_big);
            }
        }

        @Override
        public void onClientTransportControlUpdate(int transportControlFlags) {
        }

        @Override
        public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
            String artist = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, "");
            String album = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, "");
            long duration = metadataEditor.getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, -1);
            String title = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, "");
            // get artwork
            Bitmap artwork = metadataEditor.getBitmap(RemoteController.MetadataEditor.BITMAP_KEY_ARTWORK,
                    BitmapFactory.decodeResource(MusicPanelView.this.getResources(),
                            R.drawable.ic_music_default_cover));
            // A missing artwork falls back to the default cover, decoded on each update. Updates
            // inside the 300 ms window skip the cover change but still set the artist and title
            // text. The timer resets the flag on RxJava's computation scheduler.
            if (canUpdateCover) {
                canUpdateCover = false;
                binding.artworkImage.setImageBitmap(artwork);
                Observable.timer(300, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                canUpdateCover = true;
                            }
                        });
            }
            // set text
            binding.artistText.setText(artist);
            binding.titleText.setText(title);
        }
    };

    /**
     * A duration or time of zero or less shows "--:--". Both values are in milliseconds, and the
     * progress bar's maximum is the duration cast to int, so its progress is in milliseconds too.
     */
    public final void updateTimeViews(long duration, long currentTime) {
        binding.durationText.setText(duration > 0 ? formatTime(duration) : "--:--");
        binding.currentText.setText(currentTime > 0 ? formatTime(currentTime) : "--:--");
        binding.progressBar.setMax((int) duration);
        binding.progressBar.setProgress((int) currentTime);
        binding.progressBar.refreshDrawableState();
    }

    public void attachService(final MusicControllerService controllerService) {
        this.controllerService = controllerService;
        // Replaces whatever extra listener the service held with this panel's listener.
        this.controllerService.setExtraClientListener(updateListener);
        Bitmap artwork = this.controllerService.artwork;
        if (artwork != null) {
            try {
                binding.artworkImage.setImageBitmap(artwork);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(this.controllerService.title)) {
            binding.titleText.setText(this.controllerService.title);
        }
        // A null or empty artist clears the text. A null or empty title leaves the previous text
        // in place.
        binding.artistText.setText(TextUtils.isEmpty(this.controllerService.artist) ?
                "" : this.controllerService.artist);

        // Reads duration and estimated position once a second and updates the views on the main
        // thread. The first tick fires immediately; the ticks stop when the panel is detached.
        if (ticker != null) {
            // Disposing the old ticker first means repeated attaches keep a single ticker.
            ticker.dispose();
        }
        ticker = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateTimeViews(MusicPanelView.this.controllerService.duration,
                                MusicPanelView.this.controllerService.getEstimatedPosition());
                    }
                });
        // Unlike the listener, any state other than paused or playing shows the play icon here.
        int playState = this.controllerService.playbackState;
        if (playState == RemoteControlClient.PLAYSTATE_PAUSED) {
            binding.playPauseButton.setImageResource(R.drawable.ic_play_big);
        } else if (playState == RemoteControlClient.PLAYSTATE_PLAYING) {
            binding.playPauseButton.setImageResource(R.drawable.ic_pause_big);
        } else {
            binding.playPauseButton.setImageResource(R.drawable.ic_play_big);
        }
    }

    /**
     * Pads minutes and seconds to two digits. For example, 125000 ms gives 125 s and "02:05".
     * Minutes are not capped, so 6000000 ms gives "100:00".
     */
    public final String formatTime(long timeInMS) {
        long seconds = timeInMS / 1000;
        String secondsStr = (int) (seconds % 60) + "";
        String minutesStr = (int) (seconds / 60) + "";
        if (minutesStr.length() == 1) minutesStr = "0" + minutesStr;
        if (secondsStr.length() == 1) secondsStr = "0" + secondsStr;
        return minutesStr + ":" + secondsStr;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // close panel
            OverlayManager.getInstance(context).removeOverlay(this);
            // close float bar
            DorvoBexController.getInstance().collapse();
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            // A volume key resyncs the bar from the current music volume and then lets the
            // superclass handle the key.
            binding.volumeBar.setProgress(SystemSettingsUtils.getMusicVolume(context));
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public final void layoutPanel() {
        // control panel
        panelWidth = Math.min(screenHeight, screenWidth) * 3 / 4;
        RelativeLayout.LayoutParams panelParams =
                new RelativeLayout.LayoutParams(panelWidth,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.controlPanel.setLayoutParams(panelParams);
        // volume bar
        binding.volumeBar.setMax(SystemSettingsUtils.getMusicMaxVolume(context));
        binding.volumeBar.setProgress(SystemSettingsUtils.getMusicVolume(context));
        // init phone type
        binding.phoneTypeText.setText(Build.MODEL);
    }

    public void closePanel(View view) {
        OverlayManager.getInstance(context).removeOverlay(this);
    }

    public SeekBar getVolumeSeek() {
        return binding.volumeBar;
    }

    /**
     * This handler and the two below it dereference controllerService, so they need attachService
     * to have run first.
     */
    public void onPlayPauseClick(View view) {
        controllerService.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public void onNextClick(View view) {
        controllerService.sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public void onPreviousClick(View view) {
        controllerService.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }


    public void onSeekStopped(SeekBar seekBar) {
        // Converts the bar position to a percentage before seeking, and a zero maximum skips the
        // seek. For example, progress 90000 with max 180000 passes 50 together with the duration.
        if (seekBar.getMax() != 0) {
            controllerService.seekTo(seekBar.getProgress() * 100 / seekBar.getMax(),
                    controllerService.duration);
        }
    }

    /**
     * A closed panel is not shown again, so its ticks stop and the service forgets its listener.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ticker != null) {
            ticker.dispose();
            ticker = null;
        }
        // The listener is cleared only if it is still this panel's, so a listener set later by
        // another panel is kept.
        if (controllerService != null && controllerService.extraClientListener == updateListener) {
            controllerService.setExtraClientListener(null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout sizes come from the screen size at construction, so a configuration change closes
        // the panel instead of relaying it out.
        OverlayManager.getInstance(context).removeOverlay(this);
    }
}
