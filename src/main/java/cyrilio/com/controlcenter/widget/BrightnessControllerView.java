/*
 * Shows a floating brightness overlay with a vertical RectProgress slider in the centre, a level
 * icon above it and an auto-brightness toggle below it, all sized from the smaller screen
 * dimension. The constructor inflates the layout and reads the screen size. layoutViews then sets
 * the slider and icons from the current system settings, and only after that does bindListeners
 * attach this view as the slider's listener. Each slider change writes the system brightness,
 * turns automatic brightness off and picks a new level icon. Back, the close handler and any
 * configuration change all remove the overlay through OverlayManager.
 */
package cyrilio.com.controlcenter.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mera.controlcenter.guonei1.R;

import app.utils.DisplayUtils;
import app.ui.databinding.BrightnessViewBinding;
import app.dorvobex.DorvoBexController;
import app.control.core.OverlayManager;
import app.control.core.SystemSettingsUtils;

/**
 * Description: 亮度调节器视图
 */

public class BrightnessControllerView extends RelativeLayout implements
        RectProgress.ChangedListener {
    public Context context;
    public LayoutInflater inflater;
    public BrightnessViewBinding binding;
    // 控制器的长和宽
    public int controllerSize;
    public int screenWidth, screenHeight;

    public BrightnessControllerView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_brightness_controller, this, true);
        // Passes this view to the generated binding as a layout variable.
        binding.setVariable(4, this);
        // init
        screenWidth = DisplayUtils.getScreenWidth(this.context);
        screenHeight = DisplayUtils.getScreenHeight(this.context);
        layoutViews();
        bindListeners();
    }

    public final void bindListeners() {
        binding.brightnessControl.setChangedListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back removes the overlay and also collapses the floating controller. Returning false
        // reports the key as not consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            OverlayManager.getInstance(context).removeOverlay(this);
            DorvoBexController.getInstance().collapse();
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public final void layoutViews() {
        // controller
        controllerSize = Math.min(screenWidth, screenHeight) / 5;
        RelativeLayout.LayoutParams controllerParams
                = new RelativeLayout.LayoutParams(controllerSize, 2 * controllerSize);
        controllerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Each margin is a fifth of controllerSize, which is 43 px when controllerSize is 216.
        controllerParams.setMargins(controllerSize / 5,
                controllerSize / 5, controllerSize / 5, controllerSize / 5);
        binding.brightnessControl.setLayoutParams(controllerParams);
        binding.brightnessControl.setProgress(
                SystemSettingsUtils.getScreenBrightness(context));

        // level icon
        RelativeLayout.LayoutParams indicatorParams =
                new RelativeLayout.LayoutParams(2 * controllerSize / 3,
                        2 * controllerSize / 3);
        // The icon is placed above the slider by its view id and is two thirds of controllerSize
        // square, which is 144 px for 216.
        indicatorParams.addRule(RelativeLayout.ABOVE, R.id.brightness_control);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        binding.brightnessLevelIcon.setLayoutParams(indicatorParams);
        // Converts the setting to a percentage by treating it as a 0 to 255 value, using integer
        // division. For example, 128 gives 50, which falls in the 50 to 74 band and selects
        // ic_brightness_2, and 255 gives 100, which selects ic_brightness.
        int brightness = SystemSettingsUtils.getScreenBrightness(context) * 100 / 255;
        int brightnessIcon;
        if (brightness < 25) {
            brightnessIcon = R.drawable.ic_brightness_0;
        } else if (brightness < 50) {
            brightnessIcon = R.drawable.ic_brightness_1;
        } else if (brightness < 75) {
            brightnessIcon = R.drawable.ic_brightness_2;
        } else {
            brightnessIcon = R.drawable.ic_brightness;
        }
        binding.brightnessLevelIcon.setImageResource(brightnessIcon);
        // Stores the chosen resource id on the view so the icon currently shown can be read back
        // later.
        binding.brightnessLevelIcon.setTag(brightnessIcon);

        // indicator
        RelativeLayout.LayoutParams autoParams =
                new RelativeLayout.LayoutParams(2 * controllerSize / 3,
                        2 * controllerSize / 3);
        autoParams.addRule(RelativeLayout.BELOW, R.id.brightness_control);
        autoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        binding.brightnessIndicator.setLayoutParams(autoParams);
        // The toggle's background shows the current auto-brightness setting: checked when it is
        // on, unchecked when it is off.
        binding.brightnessIndicator.setBackgroundResource(
                SystemSettingsUtils.isAutoBrightnessOn(context) ?
                        R.drawable.airplane_mode_checked :
                        R.drawable.icon_unchecked
        );

        binding.brightnessControl.setCloseScale(true);
    }

    public void closeController(View view) {
        OverlayManager.getInstance(context).removeOverlay(this);
    }

    /**
     * Flips the system auto-brightness setting based on its current value, then sets the toggle
     * background to match the new value.
     */
    public void toggleIndicator(View view) {
        if (SystemSettingsUtils.isAutoBrightnessOn(context)) {
            // change to unchecked
            SystemSettingsUtils.setAutoBrightness(context, false);
            binding.brightnessIndicator.setBackgroundResource(R.drawable.icon_unchecked);
        } else {
            // change to checked
            SystemSettingsUtils.setAutoBrightness(context, true);
            binding.brightnessIndicator.setBackgroundResource(R.drawable.airplane_mode_checked);
        }
    }

    public RectProgress getController() {
        return binding.brightnessControl;
    }

    /**
     * Returns the level icon above the slider, not the auto-brightness toggle.
     */
    public ImageView getIndicator() {
        return binding.brightnessLevelIcon;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sizes are computed once in the constructor from the screen size, so a rotation or other
        // configuration change closes the overlay instead of relaying it out.
        OverlayManager.getInstance(context).removeOverlay(this);
    }

    /**
     * newProgress is written as the raw brightness value, while percent only chooses the icon.
     */
    @Override
    public void onChanged(View view, int newProgress, int percent) {
        // Auto brightness is switched off on every change, and the toggle background is then set
        // from the value read back, so it shows unchecked whenever that write took effect.
        SystemSettingsUtils.setScreenBrightness(context, newProgress);
        SystemSettingsUtils.setAutoBrightness(context, false);
        binding.brightnessIndicator.setBackgroundResource(SystemSettingsUtils.isAutoBrightnessOn(context) ?
                R.drawable.airplane_mode_checked :
                R.drawable.icon_unchecked);
        // set level icon
        int brightnessIcon;
        // Uses the same 25/50/75 bands as layoutViews, but applied to percent rather than to
        // the converted brightness.
        if (percent < 25) {
            brightnessIcon = R.drawable.ic_brightness_0;
        } else if (percent < 50) {
            brightnessIcon = R.drawable.ic_brightness_1;
        } else if (percent < 75) {
            brightnessIcon = R.drawable.ic_brightness_2;
        } else {
            brightnessIcon = R.drawable.ic_brightness;
        }
        binding.brightnessLevelIcon.setImageResource(brightnessIcon);
        binding.brightnessLevelIcon.setTag(brightnessIcon);
    }
}
