/*
 * Keeps the bindable app info variable and the two image views, add control and app icon, for an
 * app item row. AppInfoItemBinding fills these views through its constructor and assigns appInfo
 * in its setter.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import cyrilio.com.controlcenter.entity.AppInfoEntity;

public abstract class AppInfoItemBase extends ViewDataBinding {
    @Bindable
    public AppInfoEntity appInfo;
    @NonNull
    public final ImageView addControl;
    @NonNull
    public final ImageView appIcon;

    public AppInfoItemBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView addControl
        , ImageView appIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addControl = addControl;
        this.appIcon = appIcon;
    }
}
