/*
 * Declares the binding for one app entry: it exposes the selection radio button and the bindable
 * appInfo variable, which AppInfoBindingImpl reads to fill in the icon and name.
 */
package app.ui.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;

import cyrilio.com.controlcenter.entity.CustomAppInfo;

public abstract class AppInfoBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton selectedRadio;

  @Bindable
  public CustomAppInfo appInfo;

  public AppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton selectedRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedRadio = selectedRadio;
  }
}
