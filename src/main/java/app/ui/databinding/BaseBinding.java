/*
 * Thin abstract layer over ViewDataBinding that passes the binding component, root view and
 * observed-field count straight to it.
 */
package app.ui.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseBinding extends ViewDataBinding {

    public BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
