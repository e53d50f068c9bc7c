package app.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base class holding a control tile's root and its icon. It declares no bindable variables.
 */
public abstract class OverlayBinding extends ViewDataBinding {

    // views
    @NonNull public final android.widget.ImageView appIcon;
    @NonNull public final android.widget.RelativeLayout rootLayout;



    /**
     * Views are supplied by the subclass; localFieldCount is passed straight to ViewDataBinding.
     */
    public OverlayBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView appIcon, android.widget.RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);

        this.appIcon  = appIcon;
        this.rootLayout  = rootLayout;
    }

}
