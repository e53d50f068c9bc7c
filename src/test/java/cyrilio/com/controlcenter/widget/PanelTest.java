/*
 * Robolectric tests that open the floating control panel, drive its tiles, sliders and overlays
 * with synthetic touches, and then read the results back from system settings, Robolectric shadows
 * and OverlayManager.overlayViews. Before each test, fresh() clears the state FloatBarTest shares
 * between tests and grants notification-policy access. Each test then calls openPanel to get the
 * bar whose controlView holds the tiles. The brightness, volume and timeout overlays appear in
 * overlayViews only after the looper is idled, so the tests idle before looking them up. Once an
 * overlay is dismissed, the tests expect that list to be empty again.
 */
package cyrilio.com.controlcenter.widget;

import static app.dorvobex.FloatBarTest.idle;
import static app.dorvobex.FloatBarTest.openPanel;
import static app.dorvobex.FloatBarTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import app.control.core.OverlayManager;
import app.control.core.SystemSettingsUtils;
import app.dorvobex.DorvoBexController;
import app.dorvobex.FloatBarTest;

import com.mera.controlcenter.guonei1.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The panel's toggles, its two sliders with their overlays, the timeout chooser. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    /**
     * JUnit makes a new instance for every test, so this picks up the application Robolectric set
     * up for that test.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test assigns this from openPanel, and tap reads controlView from it, so a test must
     * open the panel before it taps anything.
     */
    DorvoBexController bar;

    /**
     * Runs before every test and grants notification-policy access, which silent mode needs; the
     * test of the denied path revokes it again afterwards.
     */
    @Before
    public void fresh() {
        FloatBarTest.reset();
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
    }

    /**
     * Taps the view with this id inside the open panel by passing the same point (1, 1) twice to
     * touch.
     */
    void tap(int id) {
        touch(bar.controlView.findViewById(id), 1, 1, 1, 1);
    }

    /**
     * Returns the resource id the ImageView's current drawable was created from, read through its
     * Robolectric shadow; the cast throws ClassCastException if the view is not an ImageView.
     */
    static int image(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /**
     * Does the same lookup for the view's background drawable, for tiles that show their state
     * through the background rather than an icon.
     */
    static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theToggleTilesSwitchTheirSettings() {
        bar = openPanel();
        // Wi-Fi's starting state is read first, so the check holds whichever way the tap flips it.
        boolean wifi = SystemSettingsUtils.isWifiEnabled(app);
        tap(R.id.wifi_control);
        assertEquals(!wifi, SystemSettingsUtils.isWifiEnabled(app));
        tap(R.id.bluetooth_control);
        // Bluetooth is expected to start off, so one tap must leave the adapter enabled.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        tap(R.id.rotate_control_container);
        assertTrue(SystemSettingsUtils.isAutoRotateOn(app));
        // Turning auto-rotate on also swaps the tile's icon to ic_unlock_rotate.
        assertEquals(R.drawable.ic_unlock_rotate, image(bar.controlView.findViewById(R.id.rotate_control)));
        tap(R.id.silent_control_container);
        assertTrue(SystemSettingsUtils.isSilentMode(app));
        // A second tap on the silent tile must bring the ringer back to RINGER_MODE_NORMAL.
        tap(R.id.silent_control_container);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, app.getSystemService(AudioManager.class).getRingerMode());
        // Airplane mode and mobile data are not switched in place: each tap must start the
        // matching settings screen, and the screens are read in order from the started-activity
        // queue.
        tap(R.id.airplane_mode);
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        tap(R.id.flow_control);
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Both settings tiles close the panel half a second after the release.
        idle(1500);
        assertFalse(bar.attached);
    }

    @Test
    public void inLandscapeTheSilentTileDrawsOnItsOwnViews() {
        // The +land qualifier makes openPanel build the landscape layout, and the cast to
        // LandscapeControlView below relies on that.
        RuntimeEnvironment.setQualifiers("+land");
        bar = openPanel();
        View icon = bar.controlView.findViewById(R.id.silent_control);
        View tile = bar.controlView.findViewById(R.id.silent_control_container);
        tap(R.id.silent_control_container);
        assertTrue(SystemSettingsUtils.isSilentMode(app));
        assertEquals(R.drawable.ic_silent_on, image(icon));
        // In landscape, the on state also shows as the tile's white rounded background.
        assertEquals(R.drawable.round_rect_16dp_white, background(tile));
        // The icon stays inside its tile; the large square goes to the music tile.
        assertTrue(icon.getLayoutParams().width < tile.getLayoutParams().width);
        assertEquals(((LandscapeControlView) bar.controlView).mainSize,
                bar.controlView.findViewById(R.id.music_control).getLayoutParams().width);
    }

    @Test
    public void silentWithoutPolicyAccessAsksForItAndLeavesTheRinger() {
        // Overrides the grant from fresh(): tapping silent must then leave the ringer alone and
        // open the policy-access settings instead.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(false);
        bar = openPanel();
        tap(R.id.silent_control_container);
        assertFalse(SystemSettingsUtils.isSilentMode(app));
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void theBrightnessTileSetsBrightnessAndItsOverlayTogglesAuto() {
        // Auto brightness starts on, so the test can see a manual drag switch it off.
        SystemSettingsUtils.setAutoBrightness(app, true);
        bar = openPanel();
        RectProgress tile = bar.controlView.findViewById(R.id.brightness_control);
        int h = tile.getHeight();
        // Drags from the bottom edge up to half the tile's height and holds the last point; this
        // must give brightness 127 and turn auto brightness off.
        touch(tile, 5, h - 1, 5, h / 2f, 5, h / 2f);
        assertEquals(127, SystemSettingsUtils.getScreenBrightness(app));
        assertFalse(SystemSettingsUtils.isAutoBrightnessOn(app));

        // A single touch with no drag opens the brightness overlay. After the first idle the
        // overlay is in overlayViews, and after the second the panel is hidden behind it.
        touch(tile, 5, 5);
        idle(500);
        BrightnessControllerView panel = (BrightnessControllerView) OverlayManager.overlayViews.get(0);
        idle(500);
        assertEquals(View.INVISIBLE, bar.controlView.getVisibility());
        // The level icon above the slider toggles auto brightness; the button below shows it.
        touch(panel.binding.brightnessLevelIcon, 1, 1, 1, 1);
        assertTrue(SystemSettingsUtils.isAutoBrightnessOn(app));
        // The indicator shows auto mode is on with the airplane_mode_checked background, and
        // toggling it does not close the overlay.
        assertEquals(R.drawable.airplane_mode_checked, background(panel.findViewById(R.id.brightness_indicator)));
        assertTrue(OverlayManager.overlayViews.contains(panel));

        RectProgress slider = panel.getController();
        // Dragging the overlay's slider to its top must move the panel tile to the same progress
        // and write that value as the brightness.
        touch(slider, 5, slider.getHeight() - 1, 5, 1, 5, 1);
        assertEquals(slider.progress, tile.progress);
        assertEquals(slider.progress, SystemSettingsUtils.getScreenBrightness(app));
        // Touching the overlay's root closes it and makes the panel visible again.
        touch(panel.binding.getRoot(), 1, 1, 1, 1);
        assertTrue(OverlayManager.overlayViews.isEmpty());
        assertEquals(View.VISIBLE, bar.controlView.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSliderRefusesAMaxBelowOneAndDrawsAnIconGivenAfterLayout() {
        RectProgress slider = new RectProgress(app);
        assertThrows(RuntimeException.class, () -> slider.setMax(0));
        slider.layout(0, 0, 100, 200);
        slider.setBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        slider.draw(new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theVolumeOverlaySetsEachStream() {
        bar = openPanel();
        RectProgress tile = bar.controlView.findViewById(R.id.voice_control);
        // A touch at one point opens the volume overlay, as it does for brightness.
        touch(tile, 5, 5);
        idle(500);
        VolumeControllerView panel = (VolumeControllerView) OverlayManager.overlayViews.get(0);
        idle(0);
        int[] ids = {R.id.music_controller, R.id.system_controller, R.id.ringtone_controller};
        for (int id : ids) {
            RectProgress slider = panel.findViewById(id);
            // Each stream's slider is dragged from its top to its bottom edge, which must bring
            // that stream's volume to 0.
            touch(slider, 5, 1, 5, slider.getHeight() - 1, 5, slider.getHeight() - 1);
        }
        assertEquals(0, SystemSettingsUtils.getMusicVolume(app));
        assertEquals(0, SystemSettingsUtils.getSystemVolume(app));
        assertEquals(0, SystemSettingsUtils.getRingVolume(app));
        // The panel tile must follow the overlay and show 0 as well.
        assertEquals(0, tile.progress);
        touch(panel.binding.getRoot(), 1, 1, 1, 1);
        assertTrue(OverlayManager.overlayViews.isEmpty());
    }

    @Test
    public void theTimeoutChooserWritesTheChosenTimeout() {
        bar = openPanel();
        tap(R.id.screen_timeout);
        touch(OverlayManager.overlayViews.get(0).findViewById(R.id.time_2_m), 1, 1, 1, 1);
        // 120000 ms is the two minutes of the time_2_m choice, and choosing it also closes the
        // chooser.
        assertEquals(120000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertTrue(OverlayManager.overlayViews.isEmpty());
    }

    @Test
    public void withoutTheWriteGrantTheTimeoutStaysAndAToastSaysSo() {
        // Denies WRITE_SETTINGS through app ops, so writing the timeout must fail.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        bar = openPanel();
        tap(R.id.screen_timeout);
        touch(OverlayManager.overlayViews.get(0).findViewById(R.id.time_30_m), 1, 1, 1, 1);
        // 1800000 ms is the thirty minutes of time_30_m. The setting must not take it, a toast
        // must show the denial string, and the chooser still closes.
        assertNotEquals(1800000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals(app.getString(R.string.write_settings_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(OverlayManager.overlayViews.isEmpty());
    }
}
