package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import cyrilio.com.controlcenter.activities.FloatingSettingsActivity;

/**
 * Base for the floating settings layout. It only stores the ten views it is given, so the
 * constructor's parameter order must match the arguments its implementation passes.
 */
public abstract class FloatingSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar volumeSeekBar;

  @NonNull
  public final RadioButton optionOneRadio;

  @NonNull
  public final AppCompatSeekBar sizeSeekBar;

  @NonNull
  public final Switch enableSwitch;

  @NonNull
  public final RadioButton optionTwoRadio;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final RadioButton optionThreeRadio;

  @NonNull
  public final AppCompatSeekBar alphaSeekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioButton optionFourRadio;

  /**
   * Bindable so the layout can reference the activity as a variable.
   */
  @Bindable
  public FloatingSettingsActivity activity;

  public FloatingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSeekBar volumeSeekBar, RadioButton optionOneRadio, AppCompatSeekBar sizeSeekBar,
      Switch enableSwitch, RadioButton optionTwoRadio, RadioGroup optionGroup,
      RadioButton optionThreeRadio, AppCompatSeekBar alphaSeekBar, Toolbar toolbar,
      RadioButton optionFourRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.volumeSeekBar = volumeSeekBar;
    this.optionOneRadio = optionOneRadio;
    this.sizeSeekBar = sizeSeekBar;
    this.enableSwitch = enableSwitch;
    this.optionTwoRadio = optionTwoRadio;
    this.optionGroup = optionGroup;
    this.optionThreeRadio = optionThreeRadio;
    this.alphaSeekBar = alphaSeekBar;
    this.toolbar = toolbar;
    this.optionFourRadio = optionFourRadio;
  }
}
