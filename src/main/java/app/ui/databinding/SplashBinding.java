/*
 * Holds the splash layout's view references: an image view, a banner container, a logo container,
 * a skip text view and a title text view. There are no bindable variables, so these fields are all
 * a caller gets from this binding.
 */
package app.ui.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SplashBinding extends ViewDataBinding {
  public final ImageView iv;
  public final FrameLayout lltBanner;
  public final RelativeLayout logoContainer;
  public final TextView skipView;
  public final TextView tvTitle;

  public SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, FrameLayout lltBanner, RelativeLayout logoContainer, TextView skipView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.lltBanner = lltBanner;
    this.logoContainer = logoContainer;
    this.skipView = skipView;
    this.tvTitle = tvTitle;
  }
}
