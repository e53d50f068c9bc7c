/*
 * Binds the landscape control panel layout: a 24-slot array from mapBindings is cast by position
 * into the base class's view fields. The only live binding wires the previous, play/pause and next
 * buttons to a LandscapeControlView. Setting that view raises dirty bit 0x2 and schedules a
 * rebind. executeBindings then snapshots and clears the flags and, when bit 0x2 or 0x4 is set,
 * attaches cached forwarding listeners, or clears them if no control is set.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.mera.controlcenter.guonei1.R;

public class LandscapeControlBinding extends LandscapeControlBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 4 through 23. Slots 0 to 3 hold the root panelContainer and the
        // previous, play/pause and next buttons, which the runtime finds by their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.portrait_down, 4);
        sViewsWithIds.put(R.id.control_container, 5);
        sViewsWithIds.put(R.id.connection_control, 6);
        sViewsWithIds.put(R.id.airplane_mode, 7);
        sViewsWithIds.put(R.id.flow_control, 8);
        sViewsWithIds.put(R.id.wifi_control, 9);
        sViewsWithIds.put(R.id.bluetooth_control, 10);
        sViewsWithIds.put(R.id.music_control, 11);
        sViewsWithIds.put(R.id.music_app, 12);
        sViewsWithIds.put(R.id.music_icon, 13);
        sViewsWithIds.put(R.id.music_name, 14);
        sViewsWithIds.put(R.id.music_artist, 15);
        sViewsWithIds.put(R.id.rotate_control_container, 16);
        sViewsWithIds.put(R.id.rotate_control, 17);
        sViewsWithIds.put(R.id.silent_control_container, 18);
        sViewsWithIds.put(R.id.silent_control, 19);
        sViewsWithIds.put(R.id.screen_timeout, 20);
        sViewsWithIds.put(R.id.brightness_control, 21);
        sViewsWithIds.put(R.id.voice_control, 22);
        sViewsWithIds.put(R.id.app_manager, 23);
    }
    /**
     * Listener objects are created on the first rebind with a non-null control and then reused, so
     * a later rebind retargets them instead of allocating new ones.
     */
    public PlayPauseClickListener playPauseClickListener;
    public PreviousClickListener previousClickListener;
    public NextClickListener nextClickListener;
    // pending rebind flags: 0x2 landscapeControl changed, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public LandscapeControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one more than the highest slot index, 23, used by app_manager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public void setLandscapeControl(@Nullable cyrilio.com.controlcenter.widget.LandscapeControlView landscapeControl) {
        this.mLandscapeControl = landscapeControl;
        synchronized(this) {
            // The bit is OR-ed in so that a pending full rebind (0x4) is kept, under the same lock
            // executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public LandscapeControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional and must follow the base constructor's parameter order.
        // bindings[5] and bindings[4] become controlContainer and portraitDown, which the base
        // class does not store.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.support.v7.widget.GridLayout) bindings[23]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (cyrilio.com.controlcenter.widget.RectProgress) bindings[21]
            , (android.support.v7.widget.GridLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (cyrilio.com.controlcenter.widget.RectProgress) bindings[22]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            );
        // mapBindings found these four views by their tags; clearing the tags frees each view's
        // tag for other use.
        this.nextButton.setTag(null);
        this.playPauseButton.setTag(null);
        this.previousButton.setTag(null);
        this.panelContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial -1 becomes exactly 0x4 when the
                // constructor calls this.
                mDirtyFlags = 0x4L;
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
        // Ids 5 and 8 are accepted, and any other id returns false. Each branch casts before
        // calling, so a wrongly typed value throws ClassCastException.
        if (5 == variableId) {
            setViewModel((app.dorvobex.DorvoBexController) variable);
        }
        else if (8 == variableId) {
            setLandscapeControl((cyrilio.com.controlcenter.widget.LandscapeControlView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(@Nullable app.dorvobex.DorvoBexController viewModel) {
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock means a setter running during this method
            // sets fresh bits for another pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cyrilio.com.controlcenter.widget.LandscapeControlView landscapeControl = mLandscapeControl;
        PlayPauseClickListener landscapeControlOnPlayPauseClickAndroidViewViewOnClickListener = null;
        PreviousClickListener landscapeControlOnPreviousClickAndroidViewViewOnClickListener = null;
        NextClickListener landscapeControlOnNextClickAndroidViewViewOnClickListener = null;

        // 0x6 covers a control change (0x2) or a full rebind (0x4). Right after construction the
        // flags are 0x4, and 0x4 & 0x6 = 0x4, so the listeners are wired.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null control, the three locals stay null and the buttons get null
                // listeners. The cached listeners are not touched and keep their old control, but
                // they are no longer attached.
                if (landscapeControl != null) {
                    // read landscapeControl::onPlayPauseClick
                    landscapeControlOnPlayPauseClickAndroidViewViewOnClickListener = (((playPauseClickListener == null) ? (playPauseClickListener = new PlayPauseClickListener()) : playPauseClickListener).setControl(landscapeControl));
                    // read landscapeControl::onPreviousClick
                    landscapeControlOnPreviousClickAndroidViewViewOnClickListener = (((previousClickListener == null) ? (previousClickListener = new PreviousClickListener()) : previousClickListener).setControl(landscapeControl));
                    // read landscapeControl::onNextClick
                    landscapeControlOnNextClickAndroidViewViewOnClickListener = (((nextClickListener == null) ? (nextClickListener = new NextClickListener()) : nextClickListener).setControl(landscapeControl));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.nextButton.setOnClickListener(landscapeControlOnNextClickAndroidViewViewOnClickListener);
            this.playPauseButton.setOnClickListener(landscapeControlOnPlayPauseClickAndroidViewViewOnClickListener);
            this.previousButton.setOnClickListener(landscapeControlOnPreviousClickAndroidViewViewOnClickListener);
        }
    }
    public static class PlayPauseClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.widget.LandscapeControlView value;
        /**
         * Returns null for a null control, so no listener is installed. onClick reads value
         * without a check and forwards the clicked view to onPlayPauseClick.
         */
        public PlayPauseClickListener setControl(cyrilio.com.controlcenter.widget.LandscapeControlView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayPauseClick(arg0);
        }
    }
    /**
     * Same pattern as PlayPauseClickListener, forwarding to onPreviousClick.
     */
    public static class PreviousClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.widget.LandscapeControlView value;
        public PreviousClickListener setControl(cyrilio.com.controlcenter.widget.LandscapeControlView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPreviousClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onNextClick.
     */
    public static class NextClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.widget.LandscapeControlView value;
        public NextClickListener setControl(cyrilio.com.controlcenter.widget.LandscapeControlView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClick(arg0);
        }
    }
}
