/*
 * Abstract binding for the brightness panel. It holds the level icon, progress control and
 * indicator views together with the bindable brightnessView variable, which
 * BrightnessViewBindingImpl reads when it wires the click handlers.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class BrightnessViewBinding extends ViewDataBinding {

    // views
    @NonNull public final android.widget.ImageView brightnessLevelIcon;
    @NonNull public final cyrilio.com.controlcenter.widget.RectProgress brightnessControl;
    @NonNull public final android.widget.ImageView brightnessIndicator;




    // variables
    @Bindable public cyrilio.com.controlcenter.widget.BrightnessControllerView brightnessView;



    /**
     * Views arrive by position from the Impl's bindings array, so reordering parameters of the
     * same type, such as the ImageViews, would still compile but wire the wrong views.
     */
    public BrightnessViewBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView brightnessLevelIcon, cyrilio.com.controlcenter.widget.RectProgress brightnessControl, android.widget.ImageView brightnessIndicator, android.widget.ImageView dismissView) {
        super(bindingComponent, root, localFieldCount);

        this.brightnessLevelIcon  = brightnessLevelIcon;
        this.brightnessControl  = brightnessControl;
        this.brightnessIndicator  = brightnessIndicator;
    }

}
