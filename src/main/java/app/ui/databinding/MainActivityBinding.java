/*
 * Abstract binding for the main screen. It keeps the app bar, banner frame, coordinator, header
 * and logo images, the floating action and share buttons and three switches, plus the bindable
 * activity variable. MainActivityBindingImpl fills these from its mapped views and wires their
 * clicks and toggles to that activity.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class MainActivityBinding extends ViewDataBinding {

    // views
    @NonNull public final android.support.design.widget.AppBarLayout appBar;
    /**
     * Slot 16 in the Impl's bindings, found by the gdt_banner id rather than by tag.
     */
    @NonNull public final android.widget.FrameLayout gdtBanner;
    @NonNull public final android.support.design.widget.CoordinatorLayout mainCoordinator;


    @NonNull public final android.widget.ImageView headerImage;
    @NonNull public final android.widget.ImageView logoImage;

    /**
     * Clicks on this button go to the rating listener in the Impl, as do clicks on logoImage.
     */
    @NonNull public final android.support.design.widget.FloatingActionButton floatingActionsButton;
    @NonNull public final android.widget.ImageView shareButton;

    // binding switches
    @NonNull public final android.widget.Switch mainSwitch;
    /**
     * mainSwitch, notificationSwitch and vibrationSwitch get checked-change listeners in the Impl
     * with ids 1, 2 and 3.
     */
    @NonNull public final android.widget.Switch vibrationSwitch;
    @NonNull public final android.widget.Switch notificationSwitch;


    // variables
    @Bindable public cyrilio.com.controlcenter.activities.MainActivity activity;

    /**
     * Views come in by position from the Impl's bindings array. Several parameters share a type,
     * such as the three Switches and three ImageViews, so swapping two would compile yet wire the
     * wrong views.
     */
    public MainActivityBinding(Object bindingComponent,
                               View root,
                               int localFieldCount,
                               RecyclerView adBanner,
                               android.support.v7.widget.CardView adBannerContainer,
                               android.support.design.widget.AppBarLayout appBar,
                               android.widget.Switch mainSwitch,
                               android.support.design.widget.CollapsingToolbarLayout collapsingToolbar,
                               android.widget.ImageView headerImage,
                               android.widget.FrameLayout gdtBanner,
                               android.widget.ImageView logoImage,
                               android.support.design.widget.CoordinatorLayout mainCoordinator,
                               android.support.v4.widget.NestedScrollView nestedScrollView,
                               android.widget.Switch notificationSwitch,
                               android.widget.ImageView shareButton,
                               android.support.design.widget.FloatingActionButton floatingActionsButton,
                               android.widget.Switch vibrationSwitch) {
        // localFieldCount is passed through unchanged. The Impl passes 0 because it observes no
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.mainSwitch = mainSwitch;
        this.headerImage = headerImage;
        this.gdtBanner = gdtBanner;
        this.logoImage = logoImage;
        this.mainCoordinator = mainCoordinator;
        this.notificationSwitch = notificationSwitch;
        this.shareButton = shareButton;
        this.floatingActionsButton = floatingActionsButton;
        this.vibrationSwitch = vibrationSwitch;
    }

}
