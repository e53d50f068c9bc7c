/*
 * Shows a list of strings as rows with a radio button, checking the row whose index equals the
 * base adapter's checkedPosition. The one-argument constructor leaves the items to be set later,
 * which VideoConfigActivity does each time it builds a dialog.
 */
package cyrilio.com.controlcenter.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.mera.controlcenter.guonei1.R;

import app.ui.databinding.TextItemBinding;

import java.util.List;

import cyrilio.com.base_class_module.BaseAdapter.BaseRvHeaderFooterAdapter;

public class SelectionAdapter extends BaseRvHeaderFooterAdapter<String> {

    public SelectionAdapter(Context context) {
        super(context);
    }

    public SelectionAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.recycler_item_selection;
    }

    @Override
    public void bindItem(ViewDataBinding binding, String item) {
        binding.setVariable(13, item);
        TextItemBinding baseBinding = (TextItemBinding) binding;
        // The check state comes from checkedPosition on each bind rather than being stored per
        // row.
        baseBinding.radioButton.setChecked(checkedPosition == indexOf(item));
    }

    @Override
    public int getDataItemType(int i) {
        return 0;
    }
}
