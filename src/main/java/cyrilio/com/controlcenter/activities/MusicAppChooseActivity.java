/*
 * Lists the apps found by PackageUtils.getMediaButtonPackages and stores the package name of the
 * tapped one under "music_app_pkg_name". The adapter is built on the same appList, so the index
 * passed to onItemClick maps directly into appList. The toolbar home button acts as back.
 */
package cyrilio.com.controlcenter.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.mera.controlcenter.guonei1.R;

import app.utils.Logger;
import app.utils.Prefs;
import app.ui.databinding.RecyclerToolbarBinding;
import app.control.core.PackageUtils;

import java.util.ArrayList;
import java.util.List;

import cyrilio.com.base_class_module.BaseAdapter.BaseRvHeaderFooterAdapter;
import cyrilio.com.base_class_module.BaseViews.BaseActivity;
import cyrilio.com.controlcenter.adapter.MusicPlayerAdapter;
import cyrilio.com.controlcenter.entity.CustomAppInfo;

public class MusicAppChooseActivity extends BaseActivity<RecyclerToolbarBinding> implements BaseRvHeaderFooterAdapter.ItemClickListener {
    public MusicPlayerAdapter musicAdapter;
    /**
     * Replaced in initData by the list built from the media-button packages; the adapter receives
     * that new list.
     */
    public List<CustomAppInfo> appList = new ArrayList<>();

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_app_choose;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appList = PackageUtils.toAppInfos(this, PackageUtils.getMediaButtonPackages(this));
        musicAdapter = new MusicPlayerAdapter(this, appList, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(musicAdapter);
        // Logs the full app list at error level.
        Logger.logError(appList.toString());
    }

    @Override
    public void onInitFinished() {
        musicAdapter.setOnItemClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_left_2_right, R.anim.out_left_2_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returns true for every item, so all menu clicks are treated as handled.
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onItemClick(View itemView, int index) {
        // The adapter is updated before the package name is saved, and index must be a valid
        // position in appList.
        musicAdapter.setSelectedPosition(index);
        Prefs.putString(this, "music_app_pkg_name", appList.get(index).getPkgName());
    }
}
