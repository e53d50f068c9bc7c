/*
 * Shows one selected control's icon in a data-bound layout and hands that control to a
 * RemoveListener when the addControl view is tapped. bindEntity has to be called before the view
 * shows anything, and it returns the view for chaining.
 */
package cyrilio.com.controlcenter.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.mera.controlcenter.guonei1.R;

import app.ui.databinding.DragAppItemBase;

import cyrilio.com.controlcenter.entity.AppInfoEntity;

public class SelectedControlView extends RelativeLayout {
  public Context context;
  public LayoutInflater inflater;
  public AppInfoEntity entity;
  public DragAppItemBase binding;
  public RemoveListener removeListener;

  public SelectedControlView(Context context) {
    super(context);
    this.context = context;
    inflater = LayoutInflater.from(context);
    binding = DataBindingUtil.inflate(inflater, R.layout.view_selected_control, this, true);
  }

  public void setOnRemoveControlListener(RemoveListener listener) {
    this.removeListener = listener;
  }

  public AppInfoEntity getEntity() {
    return entity;
  }

  /**
   * A null entity throws NullPointerException; the icon load and click handler are set up only for
   * a non-null one.
   */
  public SelectedControlView bindEntity(AppInfoEntity entity) {
    this.entity = entity;
    binding.setVariable(3, entity);

    if (this.entity == null)
      throw new NullPointerException("AppInfoEntity can not be null");

    RequestManager glide =  Glide.with(context);
    // Center-crop becomes the default for loads from this request manager, so it applies to the
    // icon load below.
    glide.applyDefaultRequestOptions(new RequestOptions().centerCrop());
    glide.load(entity.getAppIcon()).into(binding.appIcon);

    binding.addControl.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // The tap passes the currently stored entity; with no listener set it does nothing.
        if (removeListener != null)
          removeListener.onRemove(SelectedControlView.this.entity);
      }
    });
    return this;
  }

    public interface RemoveListener{
        void onRemove(AppInfoEntity entity);
    }
}
