/*
 * Screen for choosing which apps appear as controls and in what order. A header above the list
 * holds one SelectedControlView per selected app, and the list below shows the unselected apps.
 * Picking an app adds a view to the header, up to 8, and removing a view sends the app back to the
 * list. After every add, remove or drag, the selected flag and index are written through
 * AppInfoManager, and the adapter is refilled from getUnselectedApps, so both halves of the screen
 * are rebuilt from AppInfoManager.
 */
package cyrilio.com.controlcenter.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;

import com.mera.controlcenter.guonei1.R;

import app.utils.ToastUtil;
import app.ui.databinding.ListActivityBinding;
import app.ui.databinding.SelectedControlsBase;
import app.control.core.AppInfoManager;
import app.control.core.DragSortHelper;

import java.util.ArrayList;
import java.util.List;

import cyrilio.com.base_class_module.BaseViews.BaseActivity;
import cyrilio.com.controlcenter.BaseApplication;
import cyrilio.com.controlcenter.adapter.CustomizeControlAdapter;
import cyrilio.com.controlcenter.entity.AppInfoEntity;
import cyrilio.com.controlcenter.widget.SelectedControlView;

public class CustomizeControlsActivity extends BaseActivity<ListActivityBinding> implements CustomizeControlAdapter.AppClickListener, DragSortHelper.DragCallback {
    public SelectedControlsBase header;
    public CustomizeControlAdapter adapter;
    /**
     * Holds only the first unselected list given to the adapter; later refreshes go through
     * adapter.setItems and do not reassign this field.
     */
    public List<AppInfoEntity> entities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_customize_controls;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        entities = AppInfoManager.getInstance().getUnselectedApps();
        adapter = new CustomizeControlAdapter(this, entities);
        binding.list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.list.setAdapter(adapter);

        // Inflated with attachToRoot false because the adapter places the header, not the
        // RecyclerView.
        header = (SelectedControlsBase) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_customize_control, binding.list, false);
        adapter.addHeader(header);
        // Header views are added in the order getSelectedApps returns. Each view gets a remove
        // listener that holds that view, and drag support so that reordering reaches onDragEnded.
        List<AppInfoEntity> selects = AppInfoManager.getInstance().getSelectedApps();
        for (final AppInfoEntity entity : selects) {
            final SelectedControlView control = new SelectedControlView(this);
            control.bindEntity(entity);
            control.setOnRemoveControlListener(new SelectedControlView.RemoveListener() {
                @Override
                public void onRemove(AppInfoEntity appInfoEntity) {
                    removeControlFrom(CustomizeControlsActivity.this, appInfoEntity, control);
                }
            });
            DragSortHelper.enableDrag(control, this);
            header.selectedControls.addView(control);
        }
    }

    @Override
    public void onInitFinished() {
        // The click listener is set only here, after initData has built the list and the header.
        adapter.setListener(this);
    }

    /**
     * Sets the index to -1, clears the selected flag, removes the view and refreshes the
     * unselected list. It then renumbers the remaining views so the indexes have no gaps; for
     * example, removing B from A, B, C leaves A at 0 and C at 1.
     */
    public final void removeControl(AppInfoEntity entity, SelectedControlView control) {
        AppInfoManager.getInstance().setSelectedIndex(entity, -1);
        AppInfoManager.getInstance().setSelected(entity, false);
        header.selectedControls.removeView(control);
        adapter.setItems(AppInfoManager.getInstance().getUnselectedApps());
        saveControlOrder();
    }

    public final void saveControlOrder() {
        // Each index is the view's child position, so a child that is not a SelectedControlView
        // still moves the count forward.
        for (int i = 0; i < header.selectedControls.getChildCount(); i++) {
            if (header.selectedControls.getChildAt(i) instanceof SelectedControlView) {
                SelectedControlView controlView = (SelectedControlView) header.selectedControls.getChildAt(i);
                AppInfoManager.getInstance().setSelectedIndex(controlView.getEntity(), i);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that it replaces the exit animation.
        overridePendingTransition(R.anim.in_left_2_right, R.anim.out_left_2_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    public static void removeControlFrom(CustomizeControlsActivity activity, AppInfoEntity appInfoEntity, SelectedControlView control) {
        activity.removeControl(appInfoEntity, control);
    }

    @Override
    public void onAppSelected(AppInfoEntity appInfoEntity) {
        // At most 8 controls are allowed; a ninth pick only shows a toast and changes nothing.
        if (header.selectedControls.getChildCount() < 8) {
            final SelectedControlView control = new SelectedControlView(this);
            control.bindEntity(appInfoEntity);
            control.setOnRemoveControlListener(new SelectedControlView.RemoveListener() {
                @Override
                public void onRemove(AppInfoEntity appInfoEntity) {
                    removeControlFrom(CustomizeControlsActivity.this, appInfoEntity, control);
                }
            });
            AppInfoManager.getInstance().setSelected(appInfoEntity, true);
            // The child count before addView is the new view's position, so the app is appended;
            // for example, with 3 controls it gets index 3.
            AppInfoManager.getInstance().setSelectedIndex(appInfoEntity, header.selectedControls.getChildCount());
            header.selectedControls.addView(control);
            DragSortHelper.enableDrag(control, this);
            adapter.setItems(AppInfoManager.getInstance().getUnselectedApps());
        } else {
            ToastUtil.showToast(BaseApplication.getAppContext(), getResources().getString(R.string.maximum));
        }
    }

    @Override
    public void onDragStarted() {

    }

    @Override
    public void onDragEnded(DragSortHelper.DragState finalState) {
        // Dropping a dragged control renumbers every header view by its new position.
        saveControlOrder();
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }
}
