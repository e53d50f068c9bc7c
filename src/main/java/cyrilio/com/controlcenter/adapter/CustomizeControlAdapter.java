/*
 * Binds app entries into rows that show each app's icon and an add control, and reports a tap on
 * that control to a listener. Each row gets its entity as a layout variable, an icon loaded by
 * Glide with center cropping, and a click handler that forwards the row's entity. Every row uses
 * the same layout and type 0.
 */
package cyrilio.com.controlcenter.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.mera.controlcenter.guonei1.R;

import app.ui.databinding.AppInfoItemBase;

import java.util.List;

import cyrilio.com.base_class_module.BaseAdapter.BaseRvHeaderFooterAdapter;
import cyrilio.com.controlcenter.entity.AppInfoEntity;

public class CustomizeControlAdapter extends BaseRvHeaderFooterAdapter<AppInfoEntity> {

    /**
     * Optional; while it is null, taps on the add control do nothing.
     */
    public AppClickListener listener;

    public CustomizeControlAdapter(Context context, List<AppInfoEntity> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.recycler_item_customize_control;
    }

    @Override
    public void bindItem(ViewDataBinding binding, final AppInfoEntity item) {
        binding.setVariable(3, item);
        AppInfoItemBase base = (AppInfoItemBase) binding;
        RequestManager requests = Glide.with(context);
        // Center-crop is set as this manager's default before the load, so the icon is cropped to
        // fill the view.
        requests.applyDefaultRequestOptions(new RequestOptions().centerCrop());
        requests.load(item.getAppIcon()).into(base.appIcon);
        base.addControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppSelected(item);
                }
            }
        });
    }

    @Override
    public int getDataItemType(int i) {
        return 0;
    }

    public void setListener(AppClickListener listener) {
        this.listener = listener;
    }

    public interface AppClickListener {
        void onAppSelected(AppInfoEntity item);
    }
}
