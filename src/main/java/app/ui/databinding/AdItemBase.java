/*
 * Holds the view references and the bindable ad variable for an ad item layout. AdItemBinding
 * supplies the icon and title views through this constructor and writes the ad field in its setter
 * before asking for a rebind.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cyrilio.com.controlcenter.ads.bean.AdBean;

public abstract class AdItemBase extends ViewDataBinding {
    @Bindable
    public AdBean ad;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    public AdItemBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
