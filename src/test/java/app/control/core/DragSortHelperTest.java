/*
 * Builds a LinearLayout of four plain views and checks that swapViews exchanges the positions of
 * children 3 and 1 while child 2 stays where it is.
 */
package app.control.core;

import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DragSortHelperTest {

    @Test
    public void swapViewsExchangesTwoChildrenBackward() {
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        View[] views = new View[4];
        // Four children, so that one lies between the swapped pair and shows the swap does not
        // shift it.
        for (int i = 0; i < views.length; i++) {
            views[i] = new View(parent.getContext());
            parent.addView(views[i]);
        }
        // Backward (the customise test drags forward): the later view moves up.
        DragSortHelper.swapViews(parent, views[3], views[1]);
        assertSame(views[3], parent.getChildAt(1));
        assertSame(views[1], parent.getChildAt(3));
        assertSame(views[2], parent.getChildAt(2));
    }
}
