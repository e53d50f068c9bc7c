package app.ui.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base for the splash layout binding; SplashBindingImpl passes the views in this parameter order.
 */
public abstract class SplashBinding extends ViewDataBinding {
  public SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, FrameLayout lltBanner, RelativeLayout logoContainer, TextView skipView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
