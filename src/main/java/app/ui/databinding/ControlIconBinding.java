/*
 * Binds a layout whose root RelativeLayout and one ImageView are found once by the data-binding
 * runtime and handed to the superclass constructor. It accepts one variable, id 7, but has no
 * binding expressions, so a rebind cycle only moves mDirtyFlags from 0x2 back to 0.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.mera.controlcenter.guonei1.R;

public class ControlIconBinding extends OverlayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the mapped array is always the root view. app_icon is registered for slot 1,
        // which is why mapBindings below is asked for 2 slots.
        sViewsWithIds.put(R.id.app_icon, 1);
    }
    // pending rebind flags; 0 once the bindings have been executed
    public long mDirtyFlags = -1L;

    public ControlIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ControlIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag value this class writes besides 0 and the initial -1. Any
                // nonzero value makes hasPendingBindings report true until executeBindings runs.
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
        // Only id 7 is accepted, and any other id returns false. The cast runs before the call, so
        // an object of another type throws ClassCastException, while null passes through.
        if (7 == variableId) {
            bindControlIcon((cyrilio.com.controlcenter.widget.ControlIconView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void bindControlIcon(@Nullable cyrilio.com.controlcenter.widget.ControlIconView controlIcon) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
