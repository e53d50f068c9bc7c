/*
 * Binds an AdBean to an item layout made of a root RelativeLayout, an icon image, and title and
 * content texts. The constructor maps the four views and marks everything dirty. setAd stores the
 * bean and sets dirty bit 0x1. executeBindings then takes and clears the flags and, when either
 * bit of 0x3 is set, copies the icon, title and content from the bean into the views. Every access
 * to mDirtyFlags is synchronized because the setter, invalidateAll and executeBindings all share
 * it.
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

import cyrilio.com.controlcenter.ads.bean.AdBean;

import app.utils.AppUtils;

public class AdItemBinding extends AdItemBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView content;

    public AdItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, all four views are found by their binding tags: slot 0 is the root
        // layout, 1 the icon, 2 the title and 3 the content, which is the order the casts below
        // rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The binding marker tags are cleared once the views are mapped, which leaves each view's
        // tag free for other use.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.content = (TextView) bindings[3];
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAd(@Nullable AdBean ad) {
        this.ad = ad;
        synchronized(this) {
            // Bit 0x1 records a new ad; right after construction the flags are 0x2, so this makes
            // them 0x3 and the next pass rebinds all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning here instead of OR-ing replaces the all-ones start value, so only bit
                // 0x2 remains as the marker for a full rebind.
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
        // Id 1 is the only variable this layout has; any other id returns false and stores
        // nothing.
        if (1 == variableId) {
            setAd((AdBean) variable);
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
            // The flags are copied and zeroed under one lock, so a setAd that arrives during
            // binding sets a fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        AdBean ad = this.ad;
        String adIcon = null;
        String contentContent = null;
        String adTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null ad leaves all three strings null, which clears the texts and passes a
                // null address to loadImage instead of keeping the old item's data.
                if (ad != null) {
                    // read ad.icon
                    adIcon = ad.getIcon();
                    // read ad.title
                    adTitle = ad.getTitle();
                    // read ad.content
                    contentContent = ad.getContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            AppUtils.loadImage(this.icon, adIcon, getDrawableFromResource(this.icon, R.drawable.ic_loading), getDrawableFromResource(this.icon, R.drawable.ic_load_failed));
            TextViewBindingAdapter.setText(this.title, adTitle);
            TextViewBindingAdapter.setText(this.content, contentContent);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ad
        flag 1 (0x2L): null
    flag mapping end*/
}
