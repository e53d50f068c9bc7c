/*
 * Binds a layout that is a single view with no ids and no binding expressions. mapBindings fills
 * one slot with the root, kept as contentView, and the dirty flags only cycle between 0x1 and 0.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class PlainViewBinding extends BaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With a null id map, mapBindings has no id-registered views to place, so only the root
        // slot is filled.
        sViewsWithIds = null;
    }
    // pending rebind flags; 0 once the bindings have been executed
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.view.View contentView;

    public PlainViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public PlainViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives no views, only the count of observable fields, 0.
        super(bindingComponent, root, 0
            );
        this.contentView = (android.view.View) bindings[0];
        // Clearing the tag frees the tag that mapBindings used to find the root.
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing the value.
        return true;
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
