/*
 * Exercises the control panel's music tile, the full music panel and the shortcut grid through
 * touch events. freshPanel clears the singletons kept by the float bar, overlays, touch scaling
 * and app table. It also binds MusicControllerService to a KeyLog instance, so every key or seek
 * the views send lands in KeyLog.sent. Panels are opened through FloatBarTest, with portrait or
 * landscape chosen by Robolectric qualifiers. The shortcut tests follow taps through the splash
 * AdShowActivity to the activity it finally starts. They rely on launchers and cameras registered
 * with the shadow package and camera managers.
 */
package cyrilio.com.controlcenter.widget;

import static app.dorvobex.FloatBarTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.hardware.camera2.CameraManager;
import android.media.RemoteControlClient;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import com.mera.controlcenter.guonei1.R;

import app.control.core.AppInfoManager;
import app.control.core.OverlayManager;
import app.control.core.TouchScaleHelper;
import app.dorvobex.DorvoBexController;
import app.dorvobex.FloatBarTest;
import app.utils.Prefs;
import cyrilio.com.controlcenter.activities.AdShowActivity;
import cyrilio.com.controlcenter.activities.MusicAppChooseActivity;
import cyrilio.com.controlcenter.services.MusicControllerService;

@RunWith(RobolectricTestRunner.class)
public class MusicAndShortcutsTest {

    /** The music service as the panels bind it, keeping the keys (and seeks) it is asked for. */
    public static class KeyLog extends MusicControllerService {
        final List<Integer> sent = new ArrayList<>();

        @Override
        public void sendMediaKey(int keyCode) {
            sent.add(keyCode);
        }

        @Override
        public void seekTo(int percent, long duration) {
            // A seek is logged as the negated percent so it cannot be mistaken for a key code: 25
            // % is logged as -25.
            sent.add(-percent);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    KeyLog music;

    @Before
    public void freshPanel() {
        DorvoBexController.instance = null;
        OverlayManager.instance = null;
        OverlayManager.overlayViews.clear();
        TouchScaleHelper.instance = null;
        AppInfoManager.instance = null;
        AppInfoManager.getInstance().initDefaultApps();
        music = Robolectric.setupService(KeyLog.class);
        // Any bindService for MusicControllerService connects to this KeyLog's binder, so the
        // panels talk to the same object the test inspects.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicControllerService.class), music.onBind(new Intent()));
    }

    /** A finger's tap on the view's centre, sent to the root view of the window that shows it. */
    static void tap(View view) {
        // Down and up both land at the centre, so the view sees a click and not a drag.
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    static int icon(ImageView view) {
        // The resource id the drawable was created from, so an icon can be compared with
        // R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The panel as a drag to the left from the float bar on the right edge opens it. */
    View openPanel() {
        return FloatBarTest.openPanel().controlView;
    }

    @Test
    public void musicTileTapOpensChooserAndLongTapOpensPanelThatSendsKeys() throws Exception {
        music.title = "Song";
        PortraitControlView panel = (PortraitControlView) openPanel();
        // the tile reads the service's track info 100 ms after the panel opened
        for (int i = 0; i < 1000 && !"Song".equals(panel.binding.musicName.getText().toString()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("Song", panel.binding.musicName.getText().toString());
        // A paused state shows the play icon.
        music.onClientPlaybackStateUpdate(RemoteControlClient.PLAYSTATE_PAUSED, 0, 0, 1f);
        assertEquals(R.drawable.ic_play, icon(panel.binding.playPauseButton));
        // binding_1..3 of the tile: previous, play/pause, next
        tap(panel.binding.previousButton);
        tap(panel.binding.playPauseButton);
        tap(panel.binding.nextButton);
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_NEXT), music.sent);
        music.sent.clear();

        tap(panel.binding.musicApp);
        assertEquals(new ComponentName(app, MusicAppChooseActivity.class),
                shadowOf(app).getNextStartedActivity().getComponent());

        // A second of looper time lets the panel finish closing before it is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        panel = (PortraitControlView) openPanel(); // the tap closed it
        touch(panel.binding.musicApp, 1, 1); // pressed, then a parent takes the touch
        // The cancel arrives before the long-press delay, so after 400 ms no music panel has been
        // added.
        panel.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(OverlayManager.overlayViews.isEmpty());
        touch(panel.binding.musicApp, 1, 1); // held
        // Held for 400 ms, the press opens the music panel as the first overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MusicPanelView musicPanel = (MusicPanelView) OverlayManager.overlayViews.get(0);
        idle();
        assertEquals("Song", musicPanel.binding.titleText.getText().toString());
        // binding_2..4 of the panel: previous, play/pause (its icon follows the state), next
        assertEquals(R.drawable.ic_play_big, icon(musicPanel.binding.playPauseButton));
        tap(musicPanel.binding.previousButton);
        tap(musicPanel.binding.playPauseButton);
        tap(musicPanel.binding.nextButton);
        // releasing the position bar at a quarter seeks to 25 %
        SeekBar bar = musicPanel.binding.progressBar;
        // With max 200 the quarter point is progress 50, yet 25 is logged, so seeks are passed as
        // a percent of the bar.
        bar.setMax(200);
        // The quarter point of the track between the paddings: with width 220 and 10 px padding on
        // each side, 10 + 200 / 4 = 60.
        float quarter = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 4f;
        touch(bar, 1, 1, quarter, 1, quarter, 1);
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_NEXT, -25), music.sent);
        // A closed panel no longer follows the track.
        touch(musicPanel.binding.getRoot(), 1, 1, 1, 1);
        assertTrue(OverlayManager.overlayViews.isEmpty());
        // After the panel closed, a 5000 ms duration and 1.2 s of waiting must not reach its
        // label.
        music.duration = 5000;
        Thread.sleep(1200);
        idle();
        assertFalse(musicPanel.binding.durationText.getText().toString().equals("00:05"));
    }

    @Test
    public void beforeTheMusicServiceConnectsTheMusicButtonsSendNothing() {
        // With the service declared unbindable no connection is ever made, so the buttons have no
        // service to send to.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MusicControllerService.class));
        // The +land qualifier makes openPanel build the landscape panel.
        RuntimeEnvironment.setQualifiers("+land");
        LandscapeControlView panel = (LandscapeControlView) openPanel();
        tap(panel.binding.previousButton);
        tap(panel.binding.playPauseButton);
        tap(panel.binding.nextButton);
        assertTrue(music.sent.isEmpty());
    }

    @Test
    public void landscapeMusicButtonsSendPreviousPlayPauseNext() throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        // A launchable player package, stored as the music app, is what the app-name tap opens.
        ComponentName player = installLauncher("com.example.music");
        Prefs.putString(app, "music_app_pkg_name", "com.example.music");
        LandscapeControlView panel = (LandscapeControlView) openPanel();

        // A playing state shows the pause icon.
        music.onClientPlaybackStateUpdate(RemoteControlClient.PLAYSTATE_PLAYING, 0, 0, 1f);
        assertEquals(R.drawable.ic_pause, icon(panel.binding.playPauseButton));
        // binding_1..3: previous, play/pause, next
        tap(panel.binding.previousButton);
        tap(panel.binding.playPauseButton);
        tap(panel.binding.nextButton);
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_NEXT), music.sent);

        tap(panel.binding.musicAppLayout);
        assertEquals(player, shadowOf(app).getNextStartedActivity().getComponent());
    }

    /**
     * Granted before each AdShowActivity is built, so the splash runs with every permission given.
     */
    void grantSplashPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Registers pkg.Main with a MAIN/LAUNCHER filter so the package has a launch activity, and
     * returns that activity's name.
     */
    ComponentName installLauncher(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        return main;
    }

    @Test
    public void shortcutGridTogglesFlashAndOpensCameraThroughTheSplash() throws Exception {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // A camera with id 0 gives the flashlight tile a torch to switch.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        PortraitControlView panel = (PortraitControlView) openPanel();
        // the default shortcuts: calculator, camera, clock, flashlight
        assertEquals(4, panel.binding.appManager.getChildCount());
        // Child 3 is the flashlight in the default order.
        ControlIconView flash = (ControlIconView) panel.binding.appManager.getChildAt(3);
        tap(flash);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.ic_flash_on, icon(flash.binding.appIcon));
        tap(flash);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.ic_flash, icon(flash.binding.appIcon));

        // The camera tile goes through the splash and passes its function name in ad_pkg. The
        // splash then starts image capture and finishes.
        tap(panel.binding.appManager.getChildAt(1));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals("controller.function.camera", splash.getStringExtra("ad_pkg"));
        grantSplashPermissions();
        AdShowActivity ad = Robolectric.buildActivity(AdShowActivity.class, splash).setup().get();
        idle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(ad).getNextStartedActivity().getAction());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void calculatorTileOpensTheCalculatorFoundAfterTheSplash() throws Exception {
        // The calculator tile passes the package of the calculator it found in cal_pkg.
        ComponentName calculator = installLauncher("com.example.calculator");
        PortraitControlView panel = (PortraitControlView) openPanel();
        tap(panel.binding.appManager.getChildAt(0));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.calculator", splash.getStringExtra("cal_pkg"));
        grantSplashPermissions();
        AdShowActivity ad = Robolectric.buildActivity(AdShowActivity.class, splash).setup().get();
        idle();
        assertEquals(calculator, shadowOf(ad).getNextStartedActivity().getComponent());
    }

    @Test
    public void aCalculatorWithoutALauncherActivityOpensNothing() {
        // A calculator package with no launcher activity.
        PackageInfo calculator = new PackageInfo();
        calculator.packageName = "com.example.calculator";
        shadowOf(app.getPackageManager()).installPackage(calculator);
        PortraitControlView panel = (PortraitControlView) openPanel();
        tap(panel.binding.appManager.getChildAt(0));
        Intent splash = shadowOf(app).getNextStartedActivity();
        grantSplashPermissions();
        AdShowActivity ad = Robolectric.buildActivity(AdShowActivity.class, splash).setup().get();
        idle();
        // The splash finishes without starting anything, since the package has no launchable
        // activity.
        assertTrue(ad.isFinishing());
        assertNull(shadowOf(ad).getNextStartedActivity());

        // With the splash turned off, the tile starts no activity here at all: neither the splash
        // nor the calculator.
        Prefs.putBoolean(app, "enabled_splash", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        panel = (PortraitControlView) openPanel();
        tap(panel.binding.appManager.getChildAt(0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
