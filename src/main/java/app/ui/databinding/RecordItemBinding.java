/*
 * Declares the binding for one recorded file: duration, name and path text views, a thumbnail
 * image view, and the bindable RecordFileEntity. The constructor stores views in the order a
 * subclass passes them. The three TextView parameters must not be swapped, because the compiler
 * cannot catch that.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cyrilio.com.controlcenter.entity.RecordFileEntity;

public abstract class RecordItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pathText;

  @NonNull
  public final ImageView thumbView;

  @Bindable
  public RecordFileEntity record;

  public RecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView durationText, TextView nameText, TextView pathText, ImageView thumbView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationText = durationText;
    this.nameText = nameText;
    this.pathText = pathText;
    this.thumbView = thumbView;
  }
}
