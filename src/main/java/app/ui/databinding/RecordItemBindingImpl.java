/*
 * Binds a RecordFileEntity to the name and path text views of a record item. setRecord and
 * invalidateAll set dirty bits and request a rebind. executeBindings swaps the flags out under the
 * lock and, if bit 0x1 or 0x2 is set, copies the record's name and path into the views. The
 * thumbnail and duration views are located but get no values from this class.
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

import cyrilio.com.controlcenter.entity.RecordFileEntity;

public class RecordItemBindingImpl extends RecordItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.playback_thumb, 3);
        // Thumb and duration are found by id at slots 3 and 4; the root, name and path at slots 0
        // to 2 come from binding tags.
        viewIdMap.put(R.id.playback_duration, 4);

    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public RecordItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Five slots: the root plus four child views.
        this(component, root, mapBindings(component, root, 5, includedLayouts, viewIdMap));
    }
    public RecordItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the views that carried binding tags are cleared; thumbView and durationText were
        // found by id and their tags are left untouched.
        this.nameText.setTag(null);
        this.pathText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 11 is the id that setRecord reports through notifyPropertyChanged; any other id returns
        // false.
        if (11 == variableId) {
            setRecord((RecordFileEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecord(@Nullable RecordFileEntity record) {
        this.record = record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
            // Reading and zeroing the flags in one synchronized block means that a setRecord
            // landing during binding sets a fresh bit and triggers another pass, rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordFileEntity record = this.record;
        String recordName = null;
        String recordPath = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves both strings null, which blanks the two text views.
                if (record != null) {
                    // read record.path
                    recordPath = record.getPath();
                    // read record.name
                    recordName = record.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, recordName);
            TextViewBindingAdapter.setText(this.pathText, recordPath);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
    flag mapping end*/
}
