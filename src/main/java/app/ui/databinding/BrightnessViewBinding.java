package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base class that holds the brightness layout views and the bindable brightnessView variable. The
 * subclass fills both in.
 */
public abstract class BrightnessViewBinding extends ViewDataBinding {

    // views
    @NonNull public final android.widget.ImageView brightnessDownButton;
    @NonNull public final cyrilio.com.controlcenter.widget.RectProgress brightnessIndicator;
    @NonNull public final android.widget.ImageView brightnessUpButton;




    // variables
    @Bindable public cyrilio.com.controlcenter.widget.BrightnessControllerView brightnessView;



    /**
     * The subclass supplies the views from its bindings array, and localFieldCount is passed
     * straight to ViewDataBinding.
     */
    public BrightnessViewBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView brightnessDownButton, cyrilio.com.controlcenter.widget.RectProgress brightnessIndicator, android.widget.ImageView brightnessUpButton, android.widget.ImageView dismissView) {
        super(bindingComponent, root, localFieldCount);

        this.brightnessDownButton  = brightnessDownButton;
        this.brightnessIndicator  = brightnessIndicator;
        this.brightnessUpButton  = brightnessUpButton;
    }

}
