/*
 * Drives the customize-controls screen against a freshly seeded AppInfoManager holding the default
 * apps plus three sample apps. The activity shows chosen controls in its header row and candidates
 * in its list. The tests tap add buttons in the list, tap remove buttons on chosen controls and
 * feed drag events to the header row. They then read the stored selection back as
 * name@selectedIndex strings, so the views and the database are checked to agree.
 */
package cyrilio.com.controlcenter.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.mera.controlcenter.guonei1.R;

import app.control.core.AppInfoManager;
import app.control.core.DragSortHelper;
import app.ui.databinding.AppInfoItemBase;
import cyrilio.com.base_class_module.BaseAdapter.BaseRvHeaderFooterAdapter;
import cyrilio.com.controlcenter.entity.AppInfoEntity;
import cyrilio.com.controlcenter.entity.CustomAppInfo;
import cyrilio.com.controlcenter.widget.SelectedControlView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // every row on screen
public class CustomizeControlsTest {
    private CustomizeControlsActivity activity;
    private LinearLayout controls;

    @Before
    public void setUp() {
        AppInfoManager.instance = null; // each test's application opens its own database
        AppInfoManager.getInstance().initDefaultApps();
        // insertIfAbsent keeps the three sample apps from being added twice if they are already
        // stored.
        for (String name : new String[]{"Alpha", "Beta", "Gamma"}) {
            AppInfoManager.getInstance().insertIfAbsent(new CustomAppInfo("com.example." + name, name, null));
        }
        // Setup runs the activity through resume; idling afterwards runs anything posted during
        // setup before the header row is captured.
        activity = Robolectric.buildActivity(CustomizeControlsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        controls = activity.header.selectedControls;
    }

    /**
     * Reads the database, not the views, so it shows what was persisted, in the order
     * getSelectedApps returns.
     */
    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        for (AppInfoEntity entity : AppInfoManager.getInstance().getSelectedApps()) {
            names.add(entity.getAppName() + "@" + entity.getSelectedIndex());
        }
        return names;
    }

    /**
     * Each call taps whatever candidate currently sits first in the list.
     */
    private void tapAddOnFirstRow() {
        // Adapter position 0 is the header of chosen controls.
        BaseRvHeaderFooterAdapter.BindingHolder row = (BaseRvHeaderFooterAdapter.BindingHolder) activity.binding.list.findViewHolderForAdapterPosition(1);
        ((AppInfoItemBase) row.binding).addControl.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only y decides placement: it is over's top plus the offset, or 0 when over is null as in the
     * start and end events; x is fixed at 1.
     */
    private void drag(int action, DragSortHelper.DragState state, View over, float y) {
        controls.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(state)
                .setX(1).setY(over == null ? 0 : over.getTop() + y).build());
    }

    @Test
    public void addsUpToEightControlsThenRefuses() {
        // The four starting controls come from the default apps.
        assertEquals(4, controls.getChildCount());
        // Four taps fill the row to eight; the fifth meets the limit and shows the maximum toast
        // instead of adding.
        for (int i = 0; i < 5; i++) {
            tapAddOnFirstRow();
        }
        assertEquals(8, controls.getChildCount());
        assertEquals(activity.getString(R.string.maximum), ShadowToast.getTextOfLatestToast());
        assertEquals(8, stored().size());
        // The first added control is stored at index 4, right after the four defaults, so Screen
        // Record was the first candidate.
        assertEquals("Screen Record@4", stored().get(4));
        assertEquals(1, activity.adapter.getItems().size());
    }

    @Test
    public void removeAndDragReorderAreStored() {
        ((SelectedControlView) controls.getChildAt(1)).binding.addControl.performClick();
        // Removing the second control drops Camera and renumbers the rest 0 to 2, and Camera goes
        // back to the head of the candidate list.
        assertEquals(Arrays.asList("Calculator@0", "Clock@1", "Flashlight@2"), stored());
        assertEquals("Camera", activity.adapter.getItems().get(0).getAppName());

        // Calculator dragged below Flashlight: past the middle of the third control.
        View dragged = controls.getChildAt(0);
        // The drag state carries the dragged view as the event's local state, which the row's drag
        // handling reads.
        DragSortHelper.DragState state = new DragSortHelper.DragState(dragged);
        drag(DragEvent.ACTION_DRAG_STARTED, state, null, 0);
        // The location is a quarter of its height above the third control's bottom; the stored
        // indexes are rewritten 0 to 2 in the new order.
        drag(DragEvent.ACTION_DRAG_LOCATION, state, controls.getChildAt(2), controls.getChildAt(2).getHeight() * 0.75f);
        drag(DragEvent.ACTION_DRAG_ENDED, state, null, 0);
        assertEquals(Arrays.asList("Clock@0", "Flashlight@1", "Calculator@2"), stored());
        // After DRAG_ENDED the dragged view is back at full alpha, with zero tolerance.
        assertEquals(1f, dragged.getAlpha(), 0f);
    }
}
