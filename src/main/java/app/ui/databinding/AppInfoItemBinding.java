/*
 * Shows an AppInfoEntity's name in an app item row. The constructor maps four views, and
 * invalidateAll sets flag 0x2 to force a first bind. setAppInfo stores the entity and sets flag
 * 0x1. executeBindings swaps the flags for zero under the lock and, if either bit is set, writes
 * the app name into the text view, or null when there is no entity. The two images are only
 * exposed as references and are never bound here.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mera.controlcenter.guonei1.R;

import cyrilio.com.controlcenter.entity.AppInfoEntity;

public class AppInfoItemBinding extends AppInfoItemBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 and 3 are found by view id, while slots 0 and 1 (root layout and app name) are
        // found by binding tag, so mapBindings gets a size of 4.
        sViewsWithIds.put(R.id.add_control, 2);
        sViewsWithIds.put(R.id.app_icon, 3);
    }
    // views
    @NonNull
    public final TextView appName;
    @NonNull
    public final RelativeLayout rootLayout;

    public AppInfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AppInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appName = (TextView) bindings[1];
        this.appName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAppInfo(@Nullable AppInfoEntity appInfo) {
        this.appInfo = appInfo;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so an entity set before the first
            // pass still ends in a single rebind with flags 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind is signalled through bit 0x2; the later mask 0x3 treats it the
                // same as a changed entity.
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
        // Variable id 3 selects appInfo; the same id is sent to notifyPropertyChanged in the
        // setter.
        if (3 == variableId) {
            setAppInfo((AppInfoEntity) variable);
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
            // Zeroing the flags under the lock makes hasPendingBindings false until the next
            // setter call or invalidation.
            mDirtyFlags = 0;
        }
        AppInfoEntity appInfo = this.appInfo;
        String appInfoAppName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a null entity the name stays null, so the text view is emptied.
                if (appInfo != null) {
                    // read appInfo.appName
                    appInfoAppName = appInfo.getAppName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.appName, appInfoAppName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
