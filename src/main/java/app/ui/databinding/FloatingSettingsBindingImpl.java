/*
 * Connects the floating-settings screen's three seek bars and lock-screen switch to a
 * FloatingSettingsActivity. The seven listener objects are built once in the constructor, each
 * with a numeric id, and this class implements their callback interfaces. Each callback checks the
 * id and forwards to whatever activity is held when the event fires. Because the activity is read
 * at event time, executeBindings attaches the listeners only on a full invalidation (bit 0x2), and
 * setActivity needs no reattachment. Events that arrive while the activity is null are dropped.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.mera.controlcenter.guonei1.R;

import app.ui.listener.CheckedChangeListener;
import app.ui.listener.ProgressChangeListener;
import app.ui.listener.StopTrackingListener;

public class FloatingSettingsBindingImpl extends FloatingSettingsBinding implements StopTrackingListener.StopTrackingCallback, CheckedChangeListener.CheckedCallback, ProgressChangeListener.ProgressCallback {

    // views
    @NonNull public final android.widget.RelativeLayout rootLayout;

    // listeners
    @Nullable public final SeekBarBindingAdapter.OnProgressChanged progressListenerOne;
    /**
     * Progress listeners carry odd ids (1, 3, 5) and stop listeners even ids (2, 4, 6), which line
     * up with the cases in the callback switches below.
     */
    @Nullable public final SeekBarBindingAdapter.OnStopTrackingTouch stopListenerTwo;
    @Nullable public final SeekBarBindingAdapter.OnProgressChanged progressListenerThree;
    @Nullable public final SeekBarBindingAdapter.OnStopTrackingTouch stopListenerFour;
    @Nullable public final SeekBarBindingAdapter.OnProgressChanged progressListenerFive;
    @Nullable public final SeekBarBindingAdapter.OnStopTrackingTouch stopListenerSix;
    /**
     * Single checked-change listener for showOnLockSwitch with id 7. onButtonChecked does not look
     * at the id.
     */
    @Nullable public final CompoundButton.OnCheckedChangeListener checkedListener;

    @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 5 to 10 (the toolbar, the position group and its four radio buttons) are found by id.
     * The root at 0 and slots 1 to 4 come from layout tags.
     */
    @Nullable public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.position_selections, 6);
        viewsWithIds.put(R.id.top_radio, 7);
        viewsWithIds.put(R.id.left_radio, 8);
        viewsWithIds.put(R.id.right_radio, 9);
        viewsWithIds.put(R.id.bottom_radio, 10);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long dirtyFlags = -1L;

    public FloatingSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, indexes 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    public FloatingSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass by position. The RadioButtons and the three AppCompatSeekBars
        // share types, so a reordered slot would still compile and wire the wrong view.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.AppCompatSeekBar) bindings[3]
                , (android.widget.RadioButton) bindings[10]
                , (android.support.v7.widget.AppCompatSeekBar) bindings[2]
                , (android.widget.Switch) bindings[4]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioGroup) bindings[6]
                , (android.widget.RadioButton) bindings[9]
                , (android.support.v7.widget.AppCompatSeekBar) bindings[1]
                , (android.support.v7.widget.Toolbar) bindings[5]
                , (android.widget.RadioButton) bindings[7]);
        // Clears the binding tags of the five tagged views, slots 0 to 4, once they are mapped.
        this.sizeSeekBar.setTag(null);
        this.alphaSeekBar.setTag(null);
        this.showOnLockSwitch.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.colorSeekBar.setTag(null);
        setRootTag(root);

        // listeners
        this.progressListenerOne = new ProgressChangeListener(this, 1);
        // The ids given to these seven listeners, 1 to 7, line up with the cases in
        // onTrackingStopped and onProgressValueChanged and with onButtonChecked.
        this.stopListenerTwo = new StopTrackingListener(this, 2);
        this.progressListenerThree = new ProgressChangeListener(this, 3);
        this.stopListenerFour = new StopTrackingListener(this, 4);
        this.progressListenerFive = new ProgressChangeListener(this, 5);
        this.stopListenerSix = new StopTrackingListener(this, 6);
        this.checkedListener = new CheckedChangeListener(this, 7);

        // Runs after every final listener field is set, so the rebind it requests finds them
        // ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the only bit executeBindings acts on in this class.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the id this class treats as activity, and it is also passed to
        // notifyPropertyChanged. Other ids return false.
        if (6 == variableId) {
            setActivity((cyrilio.com.controlcenter.activities.FloatingSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here triggers a rebind.
        return false;
    }

    public void setActivity(@Nullable cyrilio.com.controlcenter.activities.FloatingSettingsActivity activity) {

        this.activity = activity;
        synchronized(this) {
            // Bit 0x1 causes no view work in executeBindings because the callbacks read the field
            // directly. It only keeps hasPendingBindings true until the scheduled pass clears it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Example: the first pass sees 0x2 and attaches all listeners. A later setActivity leaves
        // only 0x1, and 0x1 & 0x2 is 0, so the views keep the same listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            // The arguments are the view and then the start-tracking, stop-tracking,
            // progress-changed and inverse-binding listeners, of which only stop and progress are
            // given. Alpha uses ids 5 and 6, color uses 3 and 4, and size uses 1 and 2.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.alphaSeekBar, null, this.stopListenerSix, this.progressListenerFive, null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.colorSeekBar, null, this.stopListenerFour, this.progressListenerThree, null);
            // The inverse-binding argument is null, so only the activity callback reacts to the
            // switch.
            CompoundButtonBindingAdapter.setListeners(this.showOnLockSwitch, this.checkedListener, null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sizeSeekBar, null, this.stopListenerTwo, this.progressListenerOne, null);
        }
    }
    // callback impls
    @Override
    public final void onTrackingStopped(final int sourceId , SeekBar callbackArg_0) {
        // All three stop ids lead to the same handler, and the SeekBar argument tells the activity
        // which bar was released. Any other id does nothing.
        switch(sourceId) {
            case 2:
            case 4:
            case 6: {
                // activity
                cyrilio.com.controlcenter.activities.FloatingSettingsActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // The field is read once into a local, so the null check and the call use the same
                // reference.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onSeekFinished(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void onProgressValueChanged(final int sourceId , SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // Ids 1, 3 and 5 come from the size, color and alpha bars. The int is the new progress,
        // and the boolean says whether the user moved the bar.
        switch(sourceId) {
            case 1: {
                // activity
                cyrilio.com.controlcenter.activities.FloatingSettingsActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onFloatSizeChanged(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 3: {
                // activity
                cyrilio.com.controlcenter.activities.FloatingSettingsActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onColorChanged(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 5: {
                // activity
                cyrilio.com.controlcenter.activities.FloatingSettingsActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onAlphaChanged(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
        }
    }
    @Override
    public final void onButtonChecked(final int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // activity
        cyrilio.com.controlcenter.activities.FloatingSettingsActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        // Without an activity the toggle is not forwarded, though the switch itself has already
        // changed state.
        if (activityJavaLangObjectNull) {


            activity.onShowOnLockChanged(callbackArg_0, callbackArg_1);
        }
    }
}
