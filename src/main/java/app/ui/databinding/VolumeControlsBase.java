/*
 * Holds the bindable VolumeControllerView and nine view references that make up three volume rows
 * named music, ringtone and system. Each row has a container LinearLayout, an indicator ImageView
 * and a RectProgress. VolumeControlsBinding finds the views in the layout and passes them in
 * through this constructor, and it assigns volume in its setter before rebinding. Only the root
 * click handler depends on volume; the rows are just exposed as fields.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cyrilio.com.controlcenter.widget.RectProgress;
import cyrilio.com.controlcenter.widget.VolumeControllerView;

public abstract class VolumeControlsBase extends ViewDataBinding {
    // variables
    @Bindable
    public VolumeControllerView volume;
    @NonNull
    public final RectProgress musicController;
    @NonNull
    public final ImageView musicIndicator;
    @NonNull
    public final LinearLayout musicVolume;
    @NonNull
    public final RectProgress ringtoneController;
    @NonNull
    public final ImageView ringtoneIndicator;
    @NonNull
    public final LinearLayout ringtoneVolume;
    @NonNull
    public final RectProgress systemController;
    @NonNull
    public final ImageView systemIndicator;
    @NonNull
    public final LinearLayout systemVolume;

    /**
     * The parameters are ordered by field name, controller, indicator and container for each row,
     * not by their order in the layout.
     */
    public VolumeControlsBase(Object _bindingComponent, View _root, int _localFieldCount
        , RectProgress musicController
        , ImageView musicIndicator
        , LinearLayout musicVolume
        , RectProgress ringtoneController
        , ImageView ringtoneIndicator
        , LinearLayout ringtoneVolume
        , RectProgress systemController
        , ImageView systemIndicator
        , LinearLayout systemVolume
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.musicController = musicController;
        this.musicIndicator = musicIndicator;
        this.musicVolume = musicVolume;
        this.ringtoneController = ringtoneController;
        this.ringtoneIndicator = ringtoneIndicator;
        this.ringtoneVolume = ringtoneVolume;
        this.systemController = systemController;
        this.systemIndicator = systemIndicator;
        this.systemVolume = systemVolume;
    }
}
