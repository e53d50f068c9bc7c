/*
 * Overlay for picking a screen-off timeout: setScreenTimeOut maps the tapped view's id to
 * milliseconds, and setTimeout writes that to the system setting or shows a denial toast when
 * writing settings isn't allowed. A pick, onCancel, the back key and a configuration change each
 * remove the view through OverlayManager.
 */
package cyrilio.com.controlcenter.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mera.controlcenter.guonei1.R;

import app.utils.ToastUtil;
import app.ui.databinding.TimeoutChooseBinding;
import app.control.core.WriteSettingsUtils;
import app.control.core.OverlayManager;
import app.dorvobex.DorvoBexController;

public class TimeoutChooseView extends RelativeLayout {
  public Context context;
  public TimeoutChooseBinding binding;

  public TimeoutChooseView(Context context) {
    super(context);
    this.context = context;
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_screen_timeout_choose, this, true);
    binding.setVariable(14, this);
  }

  private void setTimeout(int timeout) {
    // The overlay is removed after the attempt whether or not the write was allowed.
    if (WriteSettingsUtils.canWriteSettings(context))
      Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
    else
      ToastUtil.showToast(context, getResources().getString(R.string.write_settings_denied));
    OverlayManager.getInstance(context).removeOverlay(this);
  }

  public void onCancel(View view) {
    OverlayManager.getInstance(context).removeOverlay(this);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    OverlayManager.getInstance(context).removeOverlay(this);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Back removes the overlay and collapses the controller, returning false without passing the
    // key to super.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      OverlayManager.getInstance(context).removeOverlay(this);
      DorvoBexController.getInstance().collapse();
      return false;
    }
    return super.dispatchKeyEvent(event);
  }

  public void setScreenTimeOut(View view) {
    // Values are milliseconds, e.g. time_2_m gives 120000; an id not listed leaves both the
    // timeout and the overlay unchanged.
    switch (view.getId()) {
      case R.id.time_15_s:
        setTimeout(15000);
        break;
      case R.id.time_30_s:
        setTimeout(30000);
        break;
      case R.id.time_1_m:
        setTimeout(60000);
        break;
      case R.id.time_2_m:
        setTimeout(120000);
        break;
      case R.id.time_10_m:
        setTimeout(600000);
        break;
      case R.id.time_30_m:
        setTimeout(1800000);
        break;
    }
  }
}
