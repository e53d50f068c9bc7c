/*
 * Wires the brightness panel's clicks to a BrightnessControllerView. The views are located once,
 * and each rebind points the level icon and the root layout at listeners that forward to the
 * current brightnessView. A long of dirty bits records what changed: setBrightnessView sets 0x1
 * and invalidateAll sets 0x2. executeBindings takes and clears that set under the object lock. The
 * two listener objects are created lazily on the first bind with a non-null view, and afterwards
 * they are reused with only their target swapped.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.mera.controlcenter.guonei1.R;

public class BrightnessViewBindingImpl extends BrightnessViewBinding {

    // views
    @NonNull public final android.widget.RelativeLayout rootLayout;

    // listeners
    @Nullable public ToggleIndicatorClickListener toggleIndicatorListener;
    /**
     * Null until executeBindings first sees a non-null brightnessView, as is
     * toggleIndicatorListener. After that, the same instance is retargeted on every rebind.
     */
    @Nullable public CloseControllerClickListener closeControllerListener;

    @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys each view found by id rather than by layout tag to its slot in the 5-slot bindings
     * array. Slots 0 and 1, the root and the level icon, are found by tag.
     */
    @Nullable public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dismiss_view, 2);
        viewsWithIds.put(R.id.brightness_control, 3);
        viewsWithIds.put(R.id.brightness_indicator, 4);
    }

    /**
     * -1L sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public BrightnessViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots, indexes 0 to 4, from the layout's tags and the id
        // table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public BrightnessViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (cyrilio.com.controlcenter.widget.RectProgress) bindings[3]
                , (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[2]);
        // Clears the binding tag this view carried for mapBindings, as is done for rootLayout
        // below.
        this.brightnessLevelIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);


        // Marks everything dirty and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so a pending 0x1 is replaced. 0x2 alone still passes the
            // 0x3 mask in executeBindings, so the full pass still runs.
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
        // 4 is the id this class treats as brightnessView, the same one passed to
        // notifyPropertyChanged. Any other id returns false and leaves the state untouched.
        if (4 == variableId) {
            setBrightnessView((cyrilio.com.controlcenter.widget.BrightnessControllerView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, since the constructor passes a local field count of 0,
        // so there is never a change to report.
        return false;
    }

    public void setBrightnessView(@Nullable cyrilio.com.controlcenter.widget.BrightnessControllerView brightnessView) {

        this.brightnessView = brightnessView;
        synchronized(this) {
            // Bit 0x1 marks the variable as changed, and requestRebind below then schedules
            // executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setBrightnessView that arrives
            // mid-bind sets a fresh bit and gets its own pass. Example: after the first bind,
            // setBrightnessView(v) turns 0 into 0x1, and 0x1 & 0x3 is non-zero, so the listeners
            // are retargeted.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // brightnessView
        cyrilio.com.controlcenter.widget.BrightnessControllerView brightnessView = this.brightnessView;
        ToggleIndicatorClickListener toggleIndicatorClick = null;
        CloseControllerClickListener closeControllerClick = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // brightnessView != null
                boolean brightnessViewJavaLangObjectNull = false;



                brightnessViewJavaLangObjectNull = (brightnessView) != (null);
                // With a null brightnessView both locals stay null, so the second block below sets
                // null click listeners on both views.
                if (brightnessViewJavaLangObjectNull) {


                    if (toggleIndicatorListener == null) {
                        toggleIndicatorClick = new ToggleIndicatorClickListener();
                        this.toggleIndicatorListener = toggleIndicatorClick;
                    }
                    else {
                        toggleIndicatorClick = this.toggleIndicatorListener;
                    }
                    // withBrightnessView stores the target and returns the same instance, so the
                    // view gets a listener that already points at the current brightnessView.
                    toggleIndicatorClick = toggleIndicatorClick.withBrightnessView(brightnessView);


                    if (closeControllerListener == null) {
                        closeControllerClick = new CloseControllerClickListener();
                        this.closeControllerListener = closeControllerClick;
                    }
                    else {
                        closeControllerClick = this.closeControllerListener;
                    }
                    closeControllerClick = closeControllerClick.withBrightnessView(brightnessView);
                }
        }
        // Uses the same mask as the first block, so the locals computed there are always applied
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.brightnessLevelIcon.setOnClickListener(toggleIndicatorClick);
            this.rootLayout.setOnClickListener(closeControllerClick);
        }
    }
    // Listener Stub Implementations
    public static class ToggleIndicatorClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.widget.BrightnessControllerView value;
        /**
         * Returns null for a null target so the result can go straight to setOnClickListener.
         */
        public ToggleIndicatorClickListener withBrightnessView(cyrilio.com.controlcenter.widget.BrightnessControllerView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the controller. The binding attaches this listener only
            // after giving it a non-null target.
            this.value.toggleIndicator(arg0);
        }
    }
    public static class CloseControllerClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.widget.BrightnessControllerView value;
        public CloseControllerClickListener withBrightnessView(cyrilio.com.controlcenter.widget.BrightnessControllerView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the root layout's click on to the controller, attached under the same
            // non-null rule as the toggle listener.
            this.value.closeController(arg0);
        }
    }
}
