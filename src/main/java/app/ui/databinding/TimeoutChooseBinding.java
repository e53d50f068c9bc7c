package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cyrilio.com.controlcenter.widget.TimeoutChooseView;

/**
 * Base class for the screen timeout chooser: the six option views and the bindable
 * TimeoutChooseView. timeoutOptionN is slot N of the layout (15 s, 30 s, 1 min, 2 min, 10 min,
 * 30 min); the parameters come in the order of the options' ids (time_10_m, time_15_s, time_1_m,
 * time_2_m, time_30_m, time_30_s), which is the order TimeoutChooseBindingImpl passes its slots.
 */
public abstract class TimeoutChooseBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeoutOption1;

  @NonNull
  public final TextView timeoutOption2;

  @NonNull
  public final TextView timeoutOption3;

  @NonNull
  public final TextView timeoutOption4;

  @NonNull
  public final TextView timeoutOption5;

  @NonNull
  public final TextView timeoutOption6;

  @Bindable
  public TimeoutChooseView mTimeoutChooseView;

  public TimeoutChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeoutOption5, TextView timeoutOption1, TextView timeoutOption3,
      TextView timeoutOption4, TextView timeoutOption6, TextView timeoutOption2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeoutOption1 = timeoutOption1;
    this.timeoutOption2 = timeoutOption2;
    this.timeoutOption3 = timeoutOption3;
    this.timeoutOption4 = timeoutOption4;
    this.timeoutOption5 = timeoutOption5;
    this.timeoutOption6 = timeoutOption6;
  }
}
