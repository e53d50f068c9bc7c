/*
 * Exposes a layout's RecyclerView as a final field, set once by the subclass constructor that
 * looks it up.
 */
package app.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SelectListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public SelectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

}
