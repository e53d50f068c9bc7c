/*
 * Binds a splash layout with no variables. mapBindings collects the root and five child views, the
 * constructor hands them to SplashBinding, and executeBindings only clears the dirty flags because
 * there is nothing to compute. The order of casts in the three-argument constructor follows
 * SplashBinding's parameter list, not the slot numbers.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mera.controlcenter.guonei1.R;

public class SplashBindingImpl extends SplashBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.llt_banner, 1);
        viewIdMap.put(R.id.logo_container, 2);
        viewIdMap.put(R.id.iv, 3);
        viewIdMap.put(R.id.tv_title, 4);
        // Slot numbers index the array that mapBindings returns: slot 3 becomes iv, 1 lltBanner, 2
        // logoContainer, 5 skipView and 4 tvTitle, matching the casts below.
        viewIdMap.put(R.id.skip_view, 5);

    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public SplashBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids mapped above. A smaller count would leave no
        // room for slot 5.
        this(component, root, mapBindings(component, root, 6, includedLayouts, viewIdMap));
    }
    public SplashBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the single full-refresh bit; hasPendingBindings stays true until
                // executeBindings zeroes it.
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
