/*
 * Binds the music panel layout: mapBindings fills 19 slots that the constructor casts into the
 * base class's views. executeBindings wires the root and the three transport buttons to a
 * MusicPanelView, and wires the progress seek bar to a stop-tracking listener. setMusicPanel
 * raises bit 0x1 and invalidateAll sets bit 0x2. On a rebind, click listeners are rebuilt for
 * either bit and the seek listener is installed only for 0x2. onTrackingStopped, the callback this
 * binding gives that listener, forwards the seek bar to the current panel.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.mera.controlcenter.guonei1.R;

public class MusicPanelBinding extends MusicPanelBaseBinding implements app.ui.listener.StopTrackingListener.StopTrackingCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dismiss_arrow, 5);
        sViewsWithIds.put(R.id.control_panel, 6);
        sViewsWithIds.put(R.id.music_info, 7);
        sViewsWithIds.put(R.id.music_artwork, 8);
        sViewsWithIds.put(R.id.app_icon, 9);
        sViewsWithIds.put(R.id.phone_type, 10);
        sViewsWithIds.put(R.id.music_artist, 11);
        sViewsWithIds.put(R.id.music_title, 12);
        sViewsWithIds.put(R.id.panel_div, 13);
        sViewsWithIds.put(R.id.music_current, 14);
        sViewsWithIds.put(R.id.music_duration, 15);
        sViewsWithIds.put(R.id.music_control, 16);
        sViewsWithIds.put(R.id.music_volume_control, 17);
        // Ids occupy slots 5 to 18. Slots 0 to 4 are the root and the progress bar, previous,
        // play/pause and next views, found by their binding tags and cleared below.
        sViewsWithIds.put(R.id.volume_seekBar, 18);
    }
    /**
     * Each field caches one listener instance, reused across rebinds.
     */
    public PreviousClickListener previousListener;
    public NextClickListener nextListener;
    public ClosePanelListener closePanelListener;
    public PlayPauseClickListener playPauseListener;
    // pending rebind flags: 0x1 musicPanel changed, 0x2 full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @Nullable
    public final android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener;

    public MusicPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot, 18, used by volume_seekBar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public MusicPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.SeekBar) bindings[18]
            );
        // The root has no base-class field, so it is kept here; executeBindings gives it the
        // closePanel click listener.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextButton.setTag(null);
        this.playPauseButton.setTag(null);
        this.previousButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Built once with this binding as its callback and the id 1. It is assigned before
        // invalidateAll schedules the first rebind, which installs it on progressBar.
        stopTrackingListener = new app.ui.listener.StopTrackingListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so the initial -1 becomes exactly 0x2 and the first
                // rebind installs both the seek and the click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setMusicPanel((cyrilio.com.controlcenter.widget.MusicPanelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setMusicPanel(@Nullable cyrilio.com.controlcenter.widget.MusicPanelView musicPanel) {
        this.mMusicPanel = musicPanel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2. Bit 0x1 alone rebuilds only the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void onTrackingStopped(final int arg0, final android.widget.SeekBar callbackArg_0) {
        // arg0 is not used. The panel is read from the field when tracking stops, so it follows
        // the latest setMusicPanel even before a rebind; with no panel set, the event is dropped.
        cyrilio.com.controlcenter.widget.MusicPanelView musicPanel = mMusicPanel;
        boolean musicPanelJavaLangObjectNull = false;

        musicPanelJavaLangObjectNull = (musicPanel) != (null);
        if (musicPanelJavaLangObjectNull) {
            musicPanel.onSeekStopped(callbackArg_0);
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs during this pass set bits for the
            // next one.
            mDirtyFlags = 0;
        }
        cyrilio.com.controlcenter.widget.MusicPanelView musicPanel = mMusicPanel;
        ClosePanelListener musicPanelClosePanelAndroidViewViewOnClickListener = null;
        PlayPauseClickListener musicPanelOnPlayPauseClickAndroidViewViewOnClickListener = null;
        NextClickListener musicPanelOnNextClickAndroidViewViewOnClickListener = null;
        PreviousClickListener musicPanelOnPreviousClickAndroidViewViewOnClickListener = null;

        // 0x3 is either a panel change (0x1) or a full rebind (0x2). With a null panel, the four
        // locals stay null and the views below lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                if (musicPanel != null) {
                    // read musicPanel::onPreviousClick
                    musicPanelOnPreviousClickAndroidViewViewOnClickListener = (((previousListener == null) ? (previousListener = new PreviousClickListener()) : previousListener).setPanel(musicPanel));
                    // read musicPanel::onNextClick
                    musicPanelOnNextClickAndroidViewViewOnClickListener = (((nextListener == null) ? (nextListener = new NextClickListener()) : nextListener).setPanel(musicPanel));
                    // read musicPanel::closePanel
                    musicPanelClosePanelAndroidViewViewOnClickListener = (((closePanelListener == null) ? (closePanelListener = new ClosePanelListener()) : closePanelListener).setPanel(musicPanel));
                    // read musicPanel::onPlayPauseClick
                    musicPanelOnPlayPauseClickAndroidViewViewOnClickListener = (((playPauseListener == null) ? (playPauseListener = new PlayPauseClickListener()) : playPauseListener).setPanel(musicPanel));
                }
        }
        // Only a full rebind installs the seek listener, since it does not depend on the panel.
        // After setMusicPanel the flags are 0x1: 0x1 & 0x2 = 0 skips this block, while 0x1 & 0x3 =
        // 1 still rebinds the clicks.
        if ((dirtyFlags & 0x2L) != 0) {

                // Of the adapter's start-tracking, stop-tracking, progress-changed and
                // inverse-binding slots, only stop-tracking is given a listener.
                SeekBarBindingAdapter.setOnSeekBarChangeListener(this.progressBar, null, stopTrackingListener, null, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Tapping the root area calls closePanel, while the three buttons have their own
            // handlers.
            this.rootLayout.setOnClickListener(musicPanelClosePanelAndroidViewViewOnClickListener);
            this.nextButton.setOnClickListener(musicPanelOnNextClickAndroidViewViewOnClickListener);
            this.playPauseButton.setOnClickListener(musicPanelOnPlayPauseClickAndroidViewViewOnClickListener);
            this.previousButton.setOnClickListener(musicPanelOnPreviousClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * setPanel returns this for a non-null panel and null otherwise, and that result is what
     * executeBindings installs. onClick forwards the clicked view to onPlayPauseClick.
     */
    public static class PlayPauseClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.widget.MusicPanelView value;
        public PlayPauseClickListener setPanel(cyrilio.com.controlcenter.widget.MusicPanelView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayPauseClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to closePanel; it is attached to rootLayout.
     */
    public static class ClosePanelListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.widget.MusicPanelView value;
        public ClosePanelListener setPanel(cyrilio.com.controlcenter.widget.MusicPanelView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.closePanel(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onNextClick.
     */
    public static class NextClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.widget.MusicPanelView value;
        public NextClickListener setPanel(cyrilio.com.controlcenter.widget.MusicPanelView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onPreviousClick.
     */
    public static class PreviousClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.widget.MusicPanelView value;
        public PreviousClickListener setPanel(cyrilio.com.controlcenter.widget.MusicPanelView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPreviousClick(arg0);
        }
    }
}
