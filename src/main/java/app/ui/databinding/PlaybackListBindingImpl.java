/*
 * Binds a layout holding a toolbar and a playback list to ListToolbarBinding; it has no variables
 * and no expressions to evaluate. The one-argument constructor has mapBindings collect three views
 * into an array. The array constructor passes slots 2 and 1 to the superclass as list and toolbar
 * and keeps slot 0 as the root layout. It then calls invalidateAll, so one pending pass only
 * clears the dirty flag.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.mera.controlcenter.guonei1.R;

public class PlaybackListBindingImpl extends ListToolbarBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The toolbar goes to slot 1 and the list to slot 2. Slot 0, the root, is found through its
    // binding tag, and the constructor clears that tag.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.playback_list, 2);
  }

  // view attribute
  public final android.widget.LinearLayout rootLayout;
  // end view attribute

  public long mDirtyFlags = -1;
  public PlaybackListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public PlaybackListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.support.v7.widget.RecyclerView) bindings[2]
      , (android.support.v7.widget.Toolbar) bindings[1]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // There is only one dirty bit here. executeBindings applies nothing and just resets it,
      // after which hasPendingBindings reports false.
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

}
