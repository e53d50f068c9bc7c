/*
 * Overlay with three vertical RectProgress sliders for music, system and ringtone volume. The
 * constructor sizes and places them from the screen size and sets each slider's max to its
 * stream's maximum, then refreshIcons loads the current volumes and icons. A drag reaches
 * onChanged, which writes the new volume for the slider's id and picks an icon from the percent,
 * while the volume keys re-read everything through refreshIcons. The back key, onCancel and a
 * configuration change remove the overlay.
 */
package cyrilio.com.controlcenter.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mera.controlcenter.guonei1.R;

import app.utils.DisplayUtils;
import app.ui.databinding.VolumeControlsBase;
import app.control.core.OverlayManager;
import app.control.core.SystemSettingsUtils;
import app.dorvobex.DorvoBexController;

public class VolumeControllerView extends RelativeLayout implements RectProgress.ChangedListener {
  public Context context;
  public VolumeControlsBase binding;
  public LayoutInflater inflater;
  /**
   * Slider size in pixels, derived from the screen's shorter side in layoutViews.
   */
  public int itemWidth, itemHeight, screenWidth, screenHeight;

  public VolumeControllerView(Context context) {
    super(context);
    this.context = context;
    inflater = LayoutInflater.from(context);
    binding = DataBindingUtil.inflate(inflater, R.layout.view_volume_controller, this, true);
    binding.setVariable(16, this);
    screenWidth = DisplayUtils.getScreenWidth(this.context);
    screenHeight = DisplayUtils.getScreenHeight(this.context);
    layoutViews();
    bindListeners();
    // Focus lets the view receive the key events handled in dispatchKeyEvent.
    setFocusable(true);
    setFocusableInTouchMode(true);
  }

  public final void bindListeners() {
    binding.systemController.setChangedListener(this);
    binding.musicController.setChangedListener(this);
    binding.ringtoneController.setChangedListener(this);
  }

  public final void layoutViews() {
    // Using the shorter side keeps sizes equal in either orientation: a 1080 by 1920 screen gives
    // sliders 180 px wide and 432 px tall.
    itemWidth = Math.min(screenHeight, screenWidth) / 6;
    itemHeight = Math.min(screenHeight, screenWidth) * 2 / 5;

    // Each column is twice a slider's width; music is centered, and the other two align with its
    // top, system before it and ringtone after it.
    RelativeLayout.LayoutParams musicVolumeParams = new RelativeLayout.LayoutParams(itemWidth * 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
    musicVolumeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    binding.musicVolume.setLayoutParams(musicVolumeParams);
    binding.musicVolume.setGravity(Gravity.CENTER_HORIZONTAL);
    LinearLayout.LayoutParams musicControllerParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
    binding.musicController.setLayoutParams(musicControllerParams);
    binding.musicController.setMax(SystemSettingsUtils.getMusicMaxVolume(context));
    // closeScale turns off the touch scale animation for each slider.
    binding.musicController.setCloseScale(true);

    RelativeLayout.LayoutParams systemVolumeParams = new RelativeLayout.LayoutParams(itemWidth * 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
    systemVolumeParams.addRule(RelativeLayout.ALIGN_TOP, R.id.music_volume);
    systemVolumeParams.addRule(RelativeLayout.START_OF, R.id.music_volume);
    binding.systemVolume.setLayoutParams(systemVolumeParams);
    binding.systemVolume.setGravity(Gravity.CENTER_HORIZONTAL);
    LinearLayout.LayoutParams systemControllerParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
    binding.systemController.setLayoutParams(systemControllerParams);
    binding.systemController.setMax(SystemSettingsUtils.getSystemMaxVolume(context));
    binding.systemController.setCloseScale(true);

    RelativeLayout.LayoutParams ringtoneVolumeParams = new RelativeLayout.LayoutParams(itemWidth * 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
    ringtoneVolumeParams.addRule(RelativeLayout.ALIGN_TOP, R.id.music_volume);
    ringtoneVolumeParams.addRule(RelativeLayout.END_OF, R.id.music_volume);
    binding.ringtoneVolume.setLayoutParams(ringtoneVolumeParams);
    binding.ringtoneVolume.setGravity(Gravity.CENTER_HORIZONTAL);
    LinearLayout.LayoutParams ringtoneControllerParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
    binding.ringtoneController.setLayoutParams(ringtoneControllerParams);
    binding.ringtoneController.setMax(SystemSettingsUtils.getRingMaxVolume(context));
    binding.ringtoneController.setCloseScale(true);

    refreshIcons();
  }

  public final void refreshIcons() {
    binding.musicController.setProgress(SystemSettingsUtils.getMusicVolume(context));
    // Integer percent: a music volume of 7 with max 15 gives 700 / 15 = 46, which falls in the
    // below-50 band and picks ic_volume_1; a stream maximum of 0 would throw ArithmeticException
    // here.
    int musicVolume = 100 * SystemSettingsUtils.getMusicVolume(context) / SystemSettingsUtils.getMusicMaxVolume(context);
    int musicResource = R.drawable.ic_volume_2;
    // Bands are below 5, 25, 50 and 75 percent, else the full icon; music uses the mute icon in
    // the lowest band where the other two streams use the vibrate icon.
    if (musicVolume < 5)
      musicResource = R.drawable.ic_volume_mute;
    else if (musicVolume < 25)
      musicResource = R.drawable.ic_volume_0;
    else if (musicVolume < 50)
      musicResource = R.drawable.ic_volume_1;
    else if (musicVolume < 75)
      musicResource = R.drawable.ic_volume_2;
    else musicResource = R.drawable.ic_volume;
    binding.musicIndicator.setImageResource(musicResource);
    // Only the music indicator stores its drawable id as a tag, which bindFollower reads as a
    // BitmapDrawable resource.
    binding.musicIndicator.setTag(musicResource);

    binding.systemController.setProgress(SystemSettingsUtils.getSystemVolume(context));
    int systemVolume = 100 * SystemSettingsUtils.getSystemVolume(context) / SystemSettingsUtils.getSystemMaxVolume(context);
    int systemResource = R.drawable.ic_volume_2;
    if (systemVolume < 5)
      systemResource = R.drawable.ic_vibrate;
    else if (systemVolume < 25)
      systemResource = R.drawable.ic_volume_0;
    else if (systemVolume < 50)
      systemResource = R.drawable.ic_volume_1;
    else if (systemVolume < 75)
      systemResource = R.drawable.ic_volume_2;
    else systemResource = R.drawable.ic_volume;
    binding.systemIndicator.setImageResource(systemResource);

    binding.ringtoneController.setProgress(SystemSettingsUtils.getRingVolume(context));
    int ringtoneVolume = 100 * SystemSettingsUtils.getRingVolume(context) / SystemSettingsUtils.getRingMaxVolume(context);
    int ringtoneResource = R.drawable.ic_volume_2;
    if (ringtoneVolume < 5)
      ringtoneResource = R.drawable.ic_vibrate;
    else if (ringtoneVolume < 25)
      ringtoneResource = R.drawable.ic_volume_0;
    else if (ringtoneVolume < 50)
      ringtoneResource = R.drawable.ic_volume_1;
    else if (ringtoneVolume < 75)
      ringtoneResource = R.drawable.ic_volume_2;
    else ringtoneResource = R.drawable.ic_volume;
    binding.ringtoneIndicator.setImageResource(ringtoneResource);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    int keyCode = event.getKeyCode();
    switch (keyCode) {
      // Back removes the overlay and collapses the controller, returning false without calling
      // super.
      case KeyEvent.KEYCODE_BACK:
        OverlayManager.getInstance(context).removeOverlay(this);
        DorvoBexController.getInstance().collapse();
        return false;
      // Volume keys resync the sliders and icons, and the key still goes on to super.
      case KeyEvent.KEYCODE_VOLUME_UP:
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        refreshIcons();
        break;
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    OverlayManager.getInstance(context).removeOverlay(this);
  }

  public void onCancel(View view) {
    OverlayManager.getInstance(context).removeOverlay(this);
  }

  @Override
  public void onChanged(View view, int progress, int percent) {
    int resource = R.drawable.ic_volume_2;
    if (view.getId() == R.id.music_controller) {
      SystemSettingsUtils.setMusicVolume(context, progress);
      if (percent < 5)
        resource = R.drawable.ic_volume_mute;
      else if (percent < 25)
        resource = R.drawable.ic_volume_0;
      else if (percent < 50)
        resource = R.drawable.ic_volume_1;
      else if (percent < 75)
        resource = R.drawable.ic_volume_2;
      else resource = R.drawable.ic_volume;
      binding.musicIndicator.setImageResource(resource);
      // The tag follows the icon so a view bound through bindFollower shows the current music
      // icon.
      binding.musicIndicator.setTag(resource);
    } else if (view.getId() == R.id.system_controller) {
      SystemSettingsUtils.setSystemVolume(context, progress);
      if (percent < 5)
        resource = R.drawable.ic_vibrate;
      else if (percent < 25)
        resource = R.drawable.ic_volume_0;
      else if (percent < 50)
        resource = R.drawable.ic_volume_1;
      else if (percent < 75)
        resource = R.drawable.ic_volume_2;
      else resource = R.drawable.ic_volume;
      binding.systemIndicator.setImageResource(resource);
    } else if (view.getId() == R.id.ringtone_controller) {
      SystemSettingsUtils.setRingVolume(context, progress);
      if (percent < 5)
        resource = R.drawable.ic_vibrate;
      else if (percent < 25)
        resource = R.drawable.ic_volume_0;
      else if (percent < 50)
        resource = R.drawable.ic_volume_1;
      else if (percent < 75)
        resource = R.drawable.ic_volume_2;
      else resource = R.drawable.ic_volume;
      binding.ringtoneIndicator.setImageResource(resource);
    }
  }

  /**
   * Exposes the music slider and its indicator, the pair that bindFollower takes.
   */
  public RectProgress getController() {
    return binding.musicController;
  }

  public ImageView getIndicator() {
    return binding.musicIndicator;
  }
}
