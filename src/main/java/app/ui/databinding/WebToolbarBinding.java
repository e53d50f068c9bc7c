/*
 * Keeps the WebView and Toolbar of a web page layout as final fields, assigned once from the views
 * a concrete subclass passes in; it declares no variables or flags.
 */
package app.ui.databinding;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class WebToolbarBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    public WebToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView
        , android.support.v7.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.toolbar = toolbar;
    }
}
