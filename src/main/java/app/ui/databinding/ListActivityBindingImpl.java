/*
 * Binds a layout that has no variables or expressions: mapBindings finds the root, toolbar and
 * list, and the class keeps only the dirty-flag bookkeeping that ViewDataBinding expects.
 * executeBindings has nothing to push to the views, so it just clears the flags.
 * hasPendingBindings then returns false until invalidateAll sets bit 0x1 again.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mera.controlcenter.guonei1.R;

public class ListActivityBindingImpl extends ListActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        // Slots 1 and 2 must match the casts in the three-argument constructor: bindings[2] is
        // passed as the RecyclerView and bindings[1] as the Toolbar.
        viewIdMap.put(R.id.local_apps, 2);

    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ListActivityBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Three slots: the root at 0, plus the two ids mapped above.
        this(component, root, mapBindings(component, root, 3, includedLayouts, viewIdMap));
    }
    public ListActivityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so this one value marks a full refresh.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
