/*
 * Declares the video settings views that callers use directly, namely the three result texts and
 * the toolbar. It also holds the bindable VideoConfigActivity that receives the row clicks. The
 * subclass passes the views by position and this constructor keeps them in final fields.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cyrilio.com.controlcenter.activities.VideoConfigActivity;

public abstract class VideoConfigBinding extends ViewDataBinding {
  @NonNull
  public final TextView bitrateResult;

  @NonNull
  public final TextView frameIntervalResult;

  @NonNull
  public final TextView frameRateResult;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by VideoConfigBindingImpl.setVideoConfig, which also flags the change and requests a
   * rebind. Assigning the field directly does neither.
   */
  @Bindable
  public VideoConfigActivity mVideoConfig;

  public VideoConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bitrateIm, TextView bitrateResult, TextView bitrateText,
      ImageView frameIntervalIm, TextView frameIntervalResult,
      TextView frameIntervalText, ImageView frameRateIm,
      TextView frameRateResult, TextView frameRateText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bitrateResult = bitrateResult;
    this.frameIntervalResult = frameIntervalResult;
    this.frameRateResult = frameRateResult;
    this.toolbar = toolbar;
  }

}
