/*
 * Declares the portrait control panel views that callers reach directly, plus the bindable
 * PortraitControlView whose handlers drive the music buttons. The concrete subclass looks the
 * views up and passes them through the constructor, which stores them in final fields.
 * mPortraitControl is filled in later through the subclass's setter, which marks it dirty and
 * schedules a rebind.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import cyrilio.com.controlcenter.widget.PortraitControlView;
import cyrilio.com.controlcenter.widget.RectProgress;

public abstract class PortraitControlBinding extends ViewDataBinding {
  /**
   * The four CircleImageView toggles (airplane, flow, Wi-Fi, Bluetooth) are plain view references.
   * Nothing in the binding attaches listeners or values to them.
   */
  @NonNull
  public final CircleImageView airplaneMode;

  @NonNull
  public final GridLayout appManager;

  @NonNull
  public final CircleImageView bluetoothControl;

  @NonNull
  public final RectProgress brightnessControl;

  @NonNull
  public final GridLayout connectionControl;

  @NonNull
  public final CircleImageView flowControl;

  @NonNull
  public final LinearLayout musicApp;

  @NonNull
  public final TextView musicArtist;

  @NonNull
  public final LinearLayout musicControl;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final TextView musicName;

  /**
   * nextButton, playPauseButton and previousButton are the only views whose click listeners the
   * binding sets, each built from mPortraitControl in executeBindings.
   */
  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView previousButton;

  /**
   * Root of the layout, taken from slot 0 of the bindings array.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView rotateControl;

  @NonNull
  public final RelativeLayout rotateControlContainer;

  @NonNull
  public final LinearLayout screenTimeout;

  @NonNull
  public final ImageView silentControl;

  @NonNull
  public final RelativeLayout silentControlContainer;

  @NonNull
  public final RectProgress voiceControl;

  @NonNull
  public final CircleImageView wifiControl;

  /**
   * executeBindings reads this field without locking. Writes should go through setPortraitControl,
   * which sets the dirty bit and requests the rebind. Assigning the field directly does neither,
   * so the buttons keep their old listeners until some other change triggers a pass.
   */
  @Bindable
  public PortraitControlView mPortraitControl;

  /**
   * The argument order must match the casts in PortraitControlBindingImpl, which passes views from
   * the bindings array by position. Swapping two arguments of the same type still compiles but
   * binds the wrong view; the three music buttons are the easiest to mix up.
   */
  public PortraitControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView airplaneMode, GridLayout appManager,
      CircleImageView bluetoothControl, RectProgress brightnessControl,
      GridLayout connectionControl, RelativeLayout controlContainer,
      CircleImageView flowControl, LinearLayout musicApp,
      TextView musicArtist, LinearLayout musicControl,
      ImageView musicIcon, TextView musicName,
      ImageView nextButton, ImageView playPauseButton,
      ImageView previousButton, RelativeLayout portraitDown,
      LinearLayout rootLayout, ImageView rotateControl,
      RelativeLayout rotateControlContainer, LinearLayout screenTimeout,
      ImageView silentControl, RelativeLayout silentControlContainer,
      RectProgress voiceControl, CircleImageView wifiControl) {
    // The subclass passes 0 as the local field count, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.airplaneMode = airplaneMode;
    this.appManager = appManager;
    this.bluetoothControl = bluetoothControl;
    this.brightnessControl = brightnessControl;
    this.connectionControl = connectionControl;
    this.flowControl = flowControl;
    this.musicApp = musicApp;
    this.musicArtist = musicArtist;
    this.musicControl = musicControl;
    this.musicIcon = musicIcon;
    this.musicName = musicName;
    this.nextButton = nextButton;
    this.playPauseButton = playPauseButton;
    this.previousButton = previousButton;
    this.rootLayout = rootLayout;
    this.rotateControl = rotateControl;
    this.rotateControlContainer = rotateControlContainer;
    this.screenTimeout = screenTimeout;
    this.silentControl = silentControl;
    this.silentControlContainer = silentControlContainer;
    this.voiceControl = voiceControl;
    this.wifiControl = wifiControl;
  }

}
