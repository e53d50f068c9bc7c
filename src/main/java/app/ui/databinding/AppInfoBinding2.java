package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import cyrilio.com.controlcenter.entity.AppInfoEntity;

/**
 * Only leftIcon and rightIcon are kept as fields; the extraIcon argument is not stored.
 */
public abstract class AppInfoBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @Bindable
  public AppInfoEntity appInfo;

  public AppInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon,
      ImageView extraIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

}
