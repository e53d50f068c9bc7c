/*
 * Shows candidate music apps as rows with a radio button and checks the row whose package name
 * matches the one saved in Prefs. The checked row is tracked in the base adapter's
 * checkedPosition, which each bind may update and then compares against the row.
 */
package cyrilio.com.controlcenter.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.mera.controlcenter.guonei1.R;

import app.utils.Prefs;
import app.ui.databinding.AppInfoBinding;

import java.util.List;

import cyrilio.com.base_class_module.BaseAdapter.BaseRvHeaderFooterAdapter;
import cyrilio.com.controlcenter.entity.CustomAppInfo;

public class MusicPlayerAdapter extends BaseRvHeaderFooterAdapter<CustomAppInfo> {

    public MusicPlayerAdapter(Context context, List<CustomAppInfo> items, boolean nonRecyclable) {
        super(context, items, nonRecyclable);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.recycler_item_music_player;
    }

    @Override
    public void bindItem(ViewDataBinding binding, CustomAppInfo appInfo) {
        binding.setVariable(2, appInfo);
        AppInfoBinding baseBinding = (AppInfoBinding) binding;
        // Read on every bind, so a change to the saved package shows on the next rebind.
        String selectedPkgName = Prefs.getString(context, "music_app_pkg_name");
        // A match moves checkedPosition to this row's index, so its radio is checked and other
        // rows show unchecked when they are next bound.
        if (TextUtils.equals(selectedPkgName, appInfo.getPkgName())) {
            checkedPosition = indexOf(appInfo);
        }
        // A row with no match is still checked if checkedPosition already points at it.
        baseBinding.selectedRadio.setChecked(checkedPosition == indexOf(appInfo));
    }

    @Override
    public int getDataItemType(int i) {
        return 0;
    }
}
