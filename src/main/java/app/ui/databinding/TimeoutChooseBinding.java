/*
 * Declares the timeout chooser's binding: six text views reachable by field, plus the bindable
 * chooser view, with the root and field count passed to ViewDataBinding.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cyrilio.com.controlcenter.widget.TimeoutChooseView;

/**
 * Base class for the screen timeout chooser: the six option views and the bindable
 * TimeoutChooseView. The parameters come in the order of the options' ids (time_10_m, time_15_s,
 * time_1_m, time_2_m, time_30_m, time_30_s), which is the order TimeoutChooseBindingImpl passes its
 * slots.
 */
public abstract class TimeoutChooseBinding extends ViewDataBinding {
  @NonNull
  public final TextView time15S;

  @NonNull
  public final TextView time30S;

  @NonNull
  public final TextView time1M;

  @NonNull
  public final TextView time2M;

  @NonNull
  public final TextView time10M;

  @NonNull
  public final TextView time30M;

  /**
   * Public and mutable, so any holder of the binding can replace it.
   */
  @Bindable
  public TimeoutChooseView mTimeoutChooseView;

  /**
   * Arguments are matched by position, not name. All six share one type, so swapping two would
   * still compile and put, say, the 10-minute view into time15S.
   */
  public TimeoutChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView time10M, TextView time15S, TextView time1M,
      TextView time2M, TextView time30M, TextView time30S) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time15S = time15S;
    this.time30S = time30S;
    this.time1M = time1M;
    this.time2M = time2M;
    this.time10M = time10M;
    this.time30M = time30M;
  }
}
