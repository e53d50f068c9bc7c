/*
 * Binds a CustomAppInfo to an icon view and a name view. setAppInfo stores the value, sets dirty
 * bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2 to force a full refresh.
 * executeBindings takes and clears the flags under the object lock, then reads the name and icon
 * and pushes them to the views. Only the newest value is shown, however many setter calls came
 * before it.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mera.controlcenter.guonei1.R;

import app.utils.AppUtils;
import cyrilio.com.controlcenter.entity.CustomAppInfo;

public class AppInfoBindingImpl extends AppInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only the radio button is located by id, at slot 3; mapBindings finds slots 0 to 2 from
        // binding tags in the layout.
        viewIdMap.put(R.id.selected, 3);

    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;

    public AppInfoBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, includedLayouts, viewIdMap));
    }
    public AppInfoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (RadioButton) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The binding tags were only needed to locate these views, so they are cleared once the
        // references are held.
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, so the initial all-ones
                // value and any pending bit collapse to the single full-refresh bit.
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
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (2 == variableId) {
            setAppInfo((CustomAppInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppInfo(@Nullable CustomAppInfo appInfo) {
        this.appInfo = appInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
        CustomAppInfo appInfo = this.appInfo;
        String appInfoAppName = null;
        Drawable appInfoAppIcon = null;

        // Either bit (0x1 for a new appInfo, 0x2 for a full refresh) triggers the update. With a
        // null appInfo, both values stay null and the views are handed null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appInfo != null) {
                    // read appInfo.appName
                    appInfoAppName = appInfo.getAppName();
                    // read appInfo.appIcon
                    appInfoAppIcon = appInfo.getAppIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            AppUtils.loadDrawable(this.iconView, appInfoAppIcon);
            TextViewBindingAdapter.setText(this.nameView, appInfoAppName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
