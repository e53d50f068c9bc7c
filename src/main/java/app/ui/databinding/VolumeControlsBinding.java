/*
 * Connects a VolumeControllerView to a volume panel so that clicking the root layout calls its
 * onCancel. The constructor maps ten views, with nine found by id and the root by binding tag, and
 * then marks everything dirty. setVolume stores the view and sets bit 0x1. executeBindings clears
 * the flags under the lock and, if bit 0x1 or 0x2 is set, installs a cached VolumeClickListener
 * that points at the current volume view, or clears the listener when there is none.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mera.controlcenter.guonei1.R;

import cyrilio.com.controlcenter.widget.RectProgress;
import cyrilio.com.controlcenter.widget.VolumeControllerView;

public class VolumeControlsBinding extends VolumeControlsBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Within each row the container, indicator and controller take consecutive slots: music 1
        // to 3, system 4 to 6, ringtone 7 to 9. Slot 0 is the root.
        sViewsWithIds.put(R.id.music_volume, 1);
        sViewsWithIds.put(R.id.music_indicator, 2);
        sViewsWithIds.put(R.id.music_controller, 3);
        sViewsWithIds.put(R.id.system_volume, 4);
        sViewsWithIds.put(R.id.system_indicator, 5);
        sViewsWithIds.put(R.id.system_controller, 6);
        sViewsWithIds.put(R.id.ringtone_volume, 7);
        sViewsWithIds.put(R.id.ringtone_indicator, 8);
        sViewsWithIds.put(R.id.ringtone_controller, 9);
    }
    /**
     * Cached between passes so that rebinding only retargets one listener object instead of
     * creating a new one each time.
     */
    public VolumeClickListener mVolumeCancelAndroidViewViewOnClickListener;
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public VolumeControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public VolumeControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the base constructor: music controller is slot 3, its
        // indicator 2 and its container 1, and ringtone and system follow the same pattern.
        super(bindingComponent, root, 0
            , (RectProgress) bindings[3]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (RectProgress) bindings[9]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[7]
            , (RectProgress) bindings[6]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVolume(@Nullable VolumeControllerView volume) {
        this.volume = volume;
        synchronized(this) {
            // With the initial flag 0x2 still pending, this yields 0x3; either bit is enough for
            // the next pass to reset the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 is the volume variable; any other id returns false.
        if (16 == variableId) {
            setVolume((VolumeControllerView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VolumeControllerView volume = this.volume;
        VolumeClickListener volumeVolumeCancelAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (volume != null) {
                    // read volume::onCancel
                    volumeVolumeCancelAndroidViewViewOnClickListener = (((mVolumeCancelAndroidViewViewOnClickListener == null) ? (mVolumeCancelAndroidViewViewOnClickListener = new VolumeClickListener()) : mVolumeCancelAndroidViewViewOnClickListener).setValue(volume));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here removes any click handler that an earlier volume had installed.
            this.rootLayout.setOnClickListener(volumeVolumeCancelAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class VolumeClickListener implements android.view.View.OnClickListener{
        public VolumeControllerView value;
        // returns null without a target so that no listener gets set
        public VolumeClickListener setValue(VolumeControllerView value) {
            this.value = value;
            // Returning null for a missing target lets executeBindings clear the root's click
            // handler instead of installing one that has nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click is forwarded with the clicked view to the volume view's onCancel.
            this.value.onCancel(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): volume
        flag 1 (0x2L): null
    flag mapping end*/
}
