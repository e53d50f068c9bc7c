/*
 * Binds an AppInfoEntity's name into a draggable app row whose root layout, name text and three
 * images are mapped from the layout. Its base constructor receives the add control, app icon and
 * drag tag images. setAppInfo and invalidateAll set dirty bits 0x1 and 0x2, and executeBindings
 * reads and clears them under the lock before it sets the name text. Only the name depends on
 * data; the images keep whatever the layout gives them.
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

public class DragAppItemBinding extends DragAppItemBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_control, 2);
        sViewsWithIds.put(R.id.app_icon, 3);
        // The drag tag image takes slot 4, which makes five slots in all: 0 and 1 from binding
        // tags, and 2 to 4 from these ids.
        sViewsWithIds.put(R.id.drag_tag, 4);
    }
    // views
    @NonNull
    public final TextView appName;
    @NonNull
    public final RelativeLayout rootLayout;

    public DragAppItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DragAppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three images go to the base in slot order 2, 3, 4, which is add control, app icon,
        // drag tag, matching the id table above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appName = (TextView) bindings[1];
        // Only the tag-mapped views, the root and the name, need their marker tags cleared;
        // id-mapped views had none.
        this.appName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial flags with 0x2, so hasPendingBindings reports true
                // until the first executeBindings.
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
        // Only id 3 is accepted; it is routed through setAppInfo so the dirty bit and change
        // notification both happen.
        if (3 == variableId) {
            setAppInfo((AppInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppInfo(@Nullable AppInfoEntity appInfo) {
        this.appInfo = appInfo;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Taking a snapshot lets the rest of the method run outside the lock, using the field
            // value read just afterwards.
            mDirtyFlags = 0;
        }
        AppInfoEntity appInfo = this.appInfo;
        String appInfoAppName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves the name null, so the text view is cleared.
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
