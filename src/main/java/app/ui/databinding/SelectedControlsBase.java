/*
 * Holds the selected controls LinearLayout for a layout that has no bindable variables, passing it
 * to ViewDataBinding along with the root view.
 */
package app.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SelectedControlsBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout selectedControls;

    public SelectedControlsBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout selectedControls
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedControls = selectedControls;
    }

}
