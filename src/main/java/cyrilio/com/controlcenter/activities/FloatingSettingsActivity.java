/*
 * Settings screen for the floating view: which edge it sits on, its size, color and transparency,
 * and whether it shows on the lock screen. loadSettings reads each value from Prefs and sets the
 * radios and seek bars to match. The change handlers write each change back under the same keys.
 * refreshFloating detaches the floating view and attaches it again after a position change, the
 * lock toggle or a finished seek. The color bar turns progress into a color through colorMapper,
 * and the alpha bar is tinted and drawn in that color.
 */
package cyrilio.com.controlcenter.activities;

import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.mera.controlcenter.guonei1.R;

import app.utils.DisplayUtils;
import app.utils.Prefs;
import app.ui.databinding.FloatingSettingsBinding;
import app.dorvobex.DorvoBexController;
import app.control.core.ColorGradient;

import cyrilio.com.base_class_module.BaseViews.BaseActivity;

public class FloatingSettingsActivity extends BaseActivity<FloatingSettingsBinding> implements RadioGroup.OnCheckedChangeListener {
    /**
     * Smallest float size: a quarter of the shorter screen side.
     */
    public int minFloatSize;
    /**
     * Equal to minFloatSize and used as the size bar's max, so sizes run from minFloatSize up to
     * twice that value.
     */
    public int maxFloatSize;
    /**
     * Last color picked on the color bar; only onColorChanged assigns it.
     */
    public int currentColor;
    /**
     * Turns a color bar fraction into a color in onColorChanged, and a stored color back into a
     * bar position in loadSettings.
     */
    public ColorGradient colorMapper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_floating_settings;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Passes this activity to the layout as a binding variable.
        binding.setVariable(6, this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadSettings();
        binding.showOnLockSwitch.setChecked(Prefs.getBoolean(FloatingSettingsActivity.this, "show_on_lock", false));
    }

    @Override
    public void onInitFinished() {
        binding.positionSelections.setOnCheckedChangeListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_left_2_right, R.anim.out_left_2_right);
    }

    public final void loadSettings() {
        // For example, a 1080 x 1920 screen gives 270, so the size bar spans 270 to 540.
        minFloatSize = maxFloatSize = Math.min(DisplayUtils.getScreenWidth(this), DisplayUtils.getScreenHeight(this)) / 4;
        // Stored positions: 1001 left, 1002 right, 1003 top, 1004 bottom
        int position = Prefs.getInt(FloatingSettingsActivity.this, "position", 1002);
        // A stored value other than these four leaves no radio checked; onCheckedChanged stores 0
        // for an unknown id, and that value ends up here.
        if (position == 1004) {
            binding.bottomRadio.setChecked(true);
        } else if (position == 1003) {
            binding.topRadio.setChecked(true);
        } else if (position == 1001) {
            binding.leftRadio.setChecked(true);
        } else if (position == 1002) {
            binding.rightRadio.setChecked(true);
        }

        binding.sizeSeekBar.setMax(maxFloatSize);
        // Progress is the offset above the minimum. For example, a stored 400 with a minimum of
        // 270 gives 130, and with no stored size the bar starts at 0.
        binding.sizeSeekBar.setProgress(Prefs.getInt(FloatingSettingsActivity.this, "float_size", minFloatSize) - minFloatSize);

        colorMapper = new ColorGradient();

        // Paints the color bar's track with the full ColorGradient spectrum, rebuilt for each size
        // the drawable takes.
        ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                Shader lg = new LinearGradient(0, 0, width, height,
                        ColorGradient.DEFAULT_COLORS, ColorGradient.DEFAULT_POSITIONS, Shader.TileMode.REPEAT);
                return lg;
            }
        };

        PaintDrawable p = new PaintDrawable();
        p.setShape(new RectShape());
        p.setCornerRadius(4f);
        p.setShaderFactory(sf);
        binding.colorSeekBar.setProgressDrawable(p);
        // The stored color sets the color bar position and is applied to both thumbs and to the
        // alpha track.
        int currentColor = Prefs.getInt(FloatingSettingsActivity.this, "color_size", -438721);
        binding.colorSeekBar.setProgress(colorMapper.getFraction(currentColor));
        binding.colorSeekBar.getThumb().setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
        setProgressColor(currentColor);
        int currentAlpha = Prefs.getInt(FloatingSettingsActivity.this, "color_alpha", 255);
        binding.alphaSeekBar.setMax(255);
        // The alpha bar runs in reverse: progress 0 means fully opaque (255), and a stored alpha
        // of 200 shows as progress 55.
        binding.alphaSeekBar.setProgress(255 - currentAlpha);
        binding.alphaSeekBar.getThumb().setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
        binding.alphaSeekBar.getProgressDrawable().setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
        binding.alphaSeekBar.getThumb().setAlpha(currentAlpha);
        binding.alphaSeekBar.getProgressDrawable().setAlpha(currentAlpha);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int position;
        switch (checkedId) {
            case R.id.bottom_radio:
                position = 1004;
                break;
            case R.id.left_radio:
                position = 1001;
                break;
            case R.id.right_radio:
                position = 1002;
                break;
            case R.id.top_radio:
                position = 1003;
                break;
            default:
                position = 0;
                break;
        }
        // The chosen edge is saved even when the id is unknown (as 0), and the floating view is
        // rebuilt at once.
        Prefs.putInt(FloatingSettingsActivity.this, "position", position);
        refreshFloating();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Replaces the alpha bar's track with a gradient that runs from progressColor at one corner to
     * fully transparent (0) at the other, so the track fades out across its length.
     */
    public final void setProgressColor(final int progressColor) {
        ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                Shader lg = new LinearGradient(0, 0, width, height, progressColor, 0, Shader.TileMode.REPEAT);
                return lg;
            }
        };

        PaintDrawable p = new PaintDrawable();
        p.setShape(new RectShape());
        p.setCornerRadius(4f);
        p.setShaderFactory(sf);
        // The old track bounds and alpha are carried over so the new drawable covers the same
        // area with the stored transparency.
        Rect bounds = binding.alphaSeekBar.getProgressDrawable().getBounds();
        p.setAlpha(binding.alphaSeekBar.getProgressDrawable().getAlpha());
        binding.alphaSeekBar.setProgressDrawable(p);
        binding.alphaSeekBar.getProgressDrawable().setBounds(bounds);
    }

    public void onAlphaChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reverses the bar again, so progress 55 stores alpha 200. The value is saved on every
        // step; refreshFloating is not called here.
        int alpha = 255 - progress;
        Prefs.putInt(FloatingSettingsActivity.this, "color_alpha", alpha);
        binding.alphaSeekBar.getThumb().setAlpha(alpha);
        binding.alphaSeekBar.getProgressDrawable().setAlpha(alpha);
    }

    public void onSeekFinished(SeekBar seekBar) {
        refreshFloating();
    }

    public void onFloatSizeChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Saves on every step without refreshing; for example, progress 130 over a 270 minimum
        // stores 400.
        int result = minFloatSize + progress;
        Prefs.putInt(FloatingSettingsActivity.this, "float_size", result);
    }


    public void onColorChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is scaled to the range 0 to 1 before mapping; for example, progress 50 of a max
        // of 100 asks colorMapper for the color at 0.5.
        float fraction = (float) progress / (float) binding.colorSeekBar.getMax();
        currentColor = colorMapper.getColor(fraction);
        Prefs.putInt(FloatingSettingsActivity.this, "color_size", currentColor);
        binding.colorSeekBar.getThumb().setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
        binding.alphaSeekBar.getThumb().setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
        binding.alphaSeekBar.getProgressDrawable().setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
        // Rebuilds the alpha track in the new color while keeping its bounds and alpha.
        setProgressColor(currentColor);
    }

    public void onShowOnLockChanged(CompoundButton compoundButton, boolean checked) {
        Prefs.putBoolean(FloatingSettingsActivity.this, "show_on_lock", checked);
        refreshFloating();
    }

    public final void refreshFloating() {
        DorvoBexController.getInstance().destroy();
        DorvoBexController.getInstance().attachFloatView();
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }
}
