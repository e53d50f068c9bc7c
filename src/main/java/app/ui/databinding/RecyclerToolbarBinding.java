/*
 * Keeps the RecyclerView and Toolbar of a list-with-toolbar layout as final fields, filled by a
 * concrete subclass's constructor from the mapped view array; it has no variables or flags of its
 * own.
 */
package app.ui.databinding;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class RecyclerToolbarBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    public RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView
        , android.support.v7.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
