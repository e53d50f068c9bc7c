/*
 * Declares the view references for a floating settings layout: three seek bars, one switch, four
 * radio buttons, one radio group and a toolbar. It also holds a bindable FloatingSettingsActivity
 * that binding expressions can refer to.
 */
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

public abstract class FloatingSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar alphaSeekBar;

  @NonNull
  public final RadioButton bottomRadio;

  @NonNull
  public final AppCompatSeekBar colorSeekBar;

  @NonNull
  public final Switch showOnLockSwitch;

  @NonNull
  public final RadioButton leftRadio;

  @NonNull
  public final RadioGroup positionSelections;

  @NonNull
  public final RadioButton rightRadio;

  @NonNull
  public final AppCompatSeekBar sizeSeekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioButton topRadio;

  @Bindable
  public FloatingSettingsActivity activity;

  /**
   * The constructor only stores what a concrete binding passes in, so the argument order must
   * match this list exactly. The seek bars share a type and so do the radio buttons, so swapping
   * two of them still compiles but wires the wrong view.
   */
  public FloatingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSeekBar alphaSeekBar, RadioButton bottomRadio, AppCompatSeekBar colorSeekBar,
      Switch showOnLockSwitch, RadioButton leftRadio, RadioGroup positionSelections,
      RadioButton rightRadio, AppCompatSeekBar sizeSeekBar, Toolbar toolbar,
      RadioButton topRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaSeekBar = alphaSeekBar;
    this.bottomRadio = bottomRadio;
    this.colorSeekBar = colorSeekBar;
    this.showOnLockSwitch = showOnLockSwitch;
    this.leftRadio = leftRadio;
    this.positionSelections = positionSelections;
    this.rightRadio = rightRadio;
    this.sizeSeekBar = sizeSeekBar;
    this.toolbar = toolbar;
    this.topRadio = topRadio;
  }
}
