/*
 * Holds direct references to the views of the landscape control panel. A concrete subclass fills
 * them by position from the array that the data-binding runtime maps out of the inflated layout.
 * The subclass owns the dirty-flag logic, and this class keeps the views plus the
 * mLandscapeControl variable that the subclass's executeBindings reads to wire click listeners.
 * Every view field is final and set once in the constructor.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class LandscapeControlBaseBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.GridLayout appManagerGrid;
    @NonNull
    public final android.widget.LinearLayout musicControlLayout;
    @NonNull
    public final android.widget.LinearLayout screenTimeout;
    @NonNull
    public final android.widget.ImageView rotateControl;
    @NonNull
    public final android.widget.LinearLayout musicAppLayout;
    @NonNull
    public final cyrilio.com.controlcenter.widget.RectProgress voiceProgress;
    @NonNull
    public final android.widget.ImageView musicIcon;
    @NonNull
    public final android.widget.TextView musicNameText;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView airplaneModeIcon;
    @NonNull
    public final android.support.v7.widget.GridLayout connectionGrid;
    @NonNull
    public final android.widget.RelativeLayout rotateControlContainer;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView bluetoothIcon;
    @NonNull
    public final cyrilio.com.controlcenter.widget.RectProgress brightnessProgress;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView wifiIcon;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView flowIcon;
    @NonNull
    public final android.widget.LinearLayout panelContainer;
    @NonNull
    public final android.widget.ImageView silentControl;
    @NonNull
    public final android.widget.ImageView previousButton;
    @NonNull
    public final android.widget.ImageView playPauseButton;
    @NonNull
    public final android.widget.TextView musicArtistText;
    @NonNull
    public final android.widget.RelativeLayout silentControlContainer;
    @NonNull
    public final android.widget.ImageView nextButton;
    /**
     * The subclass setter writes this field, raises a dirty flag and schedules a rebind. Assigning
     * this public field directly skips the flag, so the buttons keep their old listeners until
     * something else triggers a rebind.
     */
    @Bindable
    public cyrilio.com.controlcenter.widget.LandscapeControlView mLandscapeControl;

    /**
     * Takes 24 views in the fixed order the subclass casts them. controlContainer and portraitDown
     * are part of that order, but no field keeps them. Because the subclass passes by position,
     * reordering parameters of the same type would silently put views into the wrong fields.
     */
    public LandscapeControlBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView airplaneModeIcon
        , android.support.v7.widget.GridLayout appManagerGrid
        , de.hdodenhof.circleimageview.CircleImageView bluetoothIcon
        , cyrilio.com.controlcenter.widget.RectProgress brightnessProgress
        , android.support.v7.widget.GridLayout connectionGrid
        , android.widget.RelativeLayout controlContainer
        , de.hdodenhof.circleimageview.CircleImageView flowIcon
        , android.widget.LinearLayout musicAppLayout
        , android.widget.TextView musicArtistText
        , android.widget.LinearLayout musicControlLayout
        , android.widget.ImageView musicIcon
        , android.widget.TextView musicNameText
        , android.widget.ImageView nextButton
        , android.widget.ImageView playPauseButton
        , android.widget.ImageView previousButton
        , android.widget.LinearLayout panelContainer
        , android.widget.RelativeLayout portraitDown
        , android.widget.ImageView rotateControl
        , android.widget.RelativeLayout rotateControlContainer
        , android.widget.LinearLayout screenTimeout
        , android.widget.ImageView silentControl
        , android.widget.RelativeLayout silentControlContainer
        , cyrilio.com.controlcenter.widget.RectProgress voiceProgress
        , de.hdodenhof.circleimageview.CircleImageView wifiIcon
        ) {
        // _localFieldCount is the number of observable fields the runtime should track; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Only the 22 views that have fields are stored here, in parameter order rather than field
        // declaration order.
        this.airplaneModeIcon = airplaneModeIcon;
        this.appManagerGrid = appManagerGrid;
        this.bluetoothIcon = bluetoothIcon;
        this.brightnessProgress = brightnessProgress;
        this.connectionGrid = connectionGrid;
        this.flowIcon = flowIcon;
        this.musicAppLayout = musicAppLayout;
        this.musicArtistText = musicArtistText;
        this.musicControlLayout = musicControlLayout;
        this.musicIcon = musicIcon;
        this.musicNameText = musicNameText;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.previousButton = previousButton;
        this.panelContainer = panelContainer;
        this.rotateControl = rotateControl;
        this.rotateControlContainer = rotateControlContainer;
        this.screenTimeout = screenTimeout;
        this.silentControl = silentControl;
        this.silentControlContainer = silentControlContainer;
        this.voiceProgress = voiceProgress;
        this.wifiIcon = wifiIcon;
    }

}
