/*
 * Drives DorvoBexController end to end under Robolectric. reset gives fresh singletons and a
 * bindable MusicControllerService, and openPanel attaches the edge strip and drags it open. touch
 * replays a finger gesture through the window root, and idle advances the main looper so that
 * animations and posted clicks finish. The tests read the shadow window manager's view list to see
 * which windows are attached. They then check the panel's type and position, and that it is
 * removed after a tap, back, home or recents.
 */
package app.dorvobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.control.core.OverlayManager;
import app.control.core.TouchScaleHelper;
import app.utils.Prefs;

import com.mera.controlcenter.guonei1.R;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cyrilio.com.controlcenter.services.CenterControllerService;
import cyrilio.com.controlcenter.services.MusicControllerService;
import cyrilio.com.controlcenter.widget.LandscapeControlView;
import cyrilio.com.controlcenter.widget.PortraitControlView;

/** The edge strip, the drag that opens the panel and the ways it closes. */
@RunWith(RobolectricTestRunner.class)
public class FloatBarTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() {
        reset();
    }

    /** Fresh singletons; the panels bind MusicControllerService as the system would. */
    public static void reset() {
        Application app = RuntimeEnvironment.getApplication();
        // Every singleton the bar uses is cleared, and overlayViews too, because that static list
        // would otherwise carry views over from the previous test.
        DorvoBexController.instance = null;
        OverlayManager.instance = null;
        OverlayManager.overlayViews.clear();
        TouchScaleHelper.instance = null;
        // Any bindService for this component gets the MusicBinder of an already created service,
        // since an intent with no action is answered with MusicBinder.
        MusicControllerService music = Robolectric.buildService(MusicControllerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicControllerService.class),
                music.onBind(new Intent()));
    }

    static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Touches v at each point in turn (down, moves, up), as a finger does: every event goes to the
     * root view of the window that took the press, at v's place in that window.
     */
    public static void touch(View v, float... xy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        // A finger puts the screen in touch mode, and the windows added after it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        int windows = windows().size();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is the press, the last pair the release, and every pair between them
            // a move. Timestamps grow by 20 ms per array index, which is 40 ms per point; four
            // values give a down followed by an up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, at[0] + xy[i], at[1] + xy[i + 1], 0));
            if (windows != windows().size()) {
                idle(0); // a window that the press added is laid out before the finger moves on
                windows = windows().size();
            }
        }
        // Only a two-point gesture is treated as a tap here; for longer gestures, any posted work
        // is left to the caller's own idle.
        if (xy.length == 4) {
            idle(0); // the click that a tap's release posts
        }
    }

    /** Attaches the bar and drags from the default right edge 300 px toward the centre. */
    public static DorvoBexController openPanel() {
        DorvoBexController bar = DorvoBexController.getInstance();
        bar.attachFloatView();
        idle(0);
        // The press is 5 px in from the edge, the moves go to -100, -200 and -300, and the release
        // comes at -300 again as a separate event.
        touch(bar.floatView.touchView, 5, 50, -100, 50, -200, 50, -300, 50, -300, 50);
        // 2000 ms lets the opening animation finish before the assertions run.
        idle(2000);
        return bar;
    }

    @Test
    public void aDragFromTheRightEdgeOpensThePanelAndATapClosesIt() {
        DorvoBexController bar = openPanel();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, bar.floatLayoutParams.type);
        assertTrue(windows().contains(bar.floatView));
        assertTrue(windows().contains(bar.container));
        assertTrue(bar.controlView instanceof PortraitControlView);
        // Released toward the centre: the panel runs on to the full width.
        assertEquals(0, bar.controlView.getLeft());
        assertEquals(View.VISIBLE, bar.controlView.getVisibility());
        // A tap at the panel's top-left corner closes the panel but leaves the strip window
        // attached.
        touch(bar.controlView, 1, 1, 1, 1);
        idle(1000);
        assertFalse(windows().contains(bar.container));
        assertTrue(windows().contains(bar.floatView));
    }

    @Test
    public void releasedWhileMovingBackTowardTheEdgeItCloses() {
        DorvoBexController bar = DorvoBexController.getInstance();
        bar.attachFloatView();
        idle(0);
        // The finger goes out to -200 and comes back to -120 before the release, so its last
        // movement is toward the edge.
        touch(bar.floatView.touchView, 5, 50, -150, 50, -200, 50, -120, 50, -120, 50);
        idle(1000);
        assertFalse(bar.attached);
        assertFalse(windows().contains(bar.container));
    }

    @Test
    public void theBottomEdgeOpensUpwardWithTheLandscapePanel() {
        RuntimeEnvironment.setQualifiers("+land");
        // Stored before getInstance, so the freshly created bar reads this position.
        Prefs.putInt(app, "position", 1004);
        DorvoBexController bar = DorvoBexController.getInstance();
        bar.attachFloatView();
        idle(0);
        // Before idling, the panel's top follows the finger at screenHeight - 200; after 1000 ms
        // it has moved on to 0.
        touch(bar.floatView.touchView, 50, 0, 50, -100, 50, -200, 50, -200);
        assertEquals(bar.screenHeight - 200, bar.controlView.getTop());
        idle(1000);
        assertTrue(bar.controlView instanceof LandscapeControlView);
        assertEquals(0, bar.controlView.getTop());
    }

    @Test
    public void backHomeAndRecentsCloseThePanelAndItsOverlays() {
        DorvoBexController bar = openPanel();
        bar.container.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1000);
        assertFalse(bar.attached);

        // Created before the home and recents broadcasts that follow; the back key above closed
        // the panel without it.
        Robolectric.buildService(CenterControllerService.class).create();
        for (String reason : new String[]{"homekey", "recentapps"}) {
            // openPanel returns the same singleton, so bar still refers to the panel it opens.
            openPanel();
            // Tapping the screen timeout control opens one overlay, so the broadcast has to close
            // that overlay as well as the panel.
            touch(bar.controlView.findViewById(R.id.screen_timeout), 1, 1, 1, 1);
            assertEquals(1, OverlayManager.overlayViews.size());
            app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
            idle(1000);
            assertTrue(OverlayManager.overlayViews.isEmpty());
            assertFalse(bar.attached);
        }
    }
}
