/*
 * Holds the views of a music control panel, which a concrete subclass passes by position from the
 * mapped layout array. It also holds the MusicPanelView variable that the subclass's
 * executeBindings and seek callback read. The view fields are final and assigned once.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class MusicPanelBaseBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView artworkImage;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.ImageView nextButton;
    @NonNull
    public final android.widget.TextView currentText;
    @NonNull
    public final android.widget.ImageView playPauseButton;
    @NonNull
    public final android.widget.SeekBar progressBar;
    @NonNull
    public final android.widget.TextView phoneTypeText;
    @NonNull
    public final android.widget.ImageView previousButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.SeekBar volumeBar;
    @NonNull
    public final android.widget.TextView artistText;
    @NonNull
    public final android.widget.RelativeLayout controlPanel;
    /**
     * The subclass's setMusicPanel sets this and also flags a rebind. A direct write changes the
     * seek callback's target at once, but the click listeners keep the old panel until the next
     * rebind.
     */
    @Bindable
    public cyrilio.com.controlcenter.widget.MusicPanelView mMusicPanel;

    /**
     * Takes 18 views in the order the subclass casts them. appIcon, dismissArrow, musicControl,
     * musicInfo, musicVolumeControl and panelDiv hold places in that order, but no field keeps
     * them, so parameters must not be reordered without changing the subclass's call.
     */
    public MusicPanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView appIcon
        , android.widget.RelativeLayout controlPanel
        , android.widget.ImageView dismissArrow
        , android.widget.TextView artistText
        , android.widget.ImageView artworkImage
        , android.widget.LinearLayout musicControl
        , android.widget.TextView currentText
        , android.widget.TextView durationText
        , android.widget.RelativeLayout musicInfo
        , android.widget.ImageView nextButton
        , android.widget.ImageView playPauseButton
        , android.widget.ImageView previousButton
        , android.widget.SeekBar progressBar
        , android.widget.TextView titleText
        , android.widget.LinearLayout musicVolumeControl
        , android.view.View panelDiv
        , android.widget.TextView phoneTypeText
        , android.widget.SeekBar volumeBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artworkImage = artworkImage;
        this.durationText = durationText;
        this.nextButton = nextButton;
        this.currentText = currentText;
        this.playPauseButton = playPauseButton;
        this.progressBar = progressBar;
        this.phoneTypeText = phoneTypeText;
        this.previousButton = previousButton;
        this.titleText = titleText;
        this.volumeBar = volumeBar;
        this.artistText = artistText;
        this.controlPanel = controlPanel;
    }

}
