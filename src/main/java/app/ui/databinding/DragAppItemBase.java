/*
 * A data-binding base class that holds two image views and the bindable appInfo entity. The
 * constructor passes the root and field count to ViewDataBinding and keeps the views for callers.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import cyrilio.com.controlcenter.entity.AppInfoEntity;

/**
 * Only addControl and appIcon are kept as fields; the dragTag argument is not stored.
 */
public abstract class DragAppItemBase extends ViewDataBinding {
  @NonNull
  public final ImageView addControl;

  @NonNull
  public final ImageView appIcon;

  /**
   * Public and not final; nothing here updates the views when it changes.
   */
  @Bindable
  public AppInfoEntity appInfo;

  public DragAppItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addControl, ImageView appIcon,
      ImageView dragTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addControl = addControl;
    this.appIcon = appIcon;
  }

}
