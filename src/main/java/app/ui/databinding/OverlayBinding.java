package app.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base class holding the overlay root and its icon. It declares no bindable variables.
 */
public abstract class OverlayBinding extends ViewDataBinding {

    // views
    @NonNull public final android.widget.ImageView overlayIcon;
    @NonNull public final android.widget.RelativeLayout overlayRoot;



    /**
     * Views are supplied by the subclass; localFieldCount is passed straight to ViewDataBinding.
     */
    public OverlayBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView overlayIcon, android.widget.RelativeLayout overlayRoot) {
        super(bindingComponent, root, localFieldCount);

        this.overlayIcon  = overlayIcon;
        this.overlayRoot  = overlayRoot;
    }

}
