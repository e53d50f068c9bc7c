/*
 * Exercises MainActivity's settings screen in a fresh Robolectric application per test. The
 * switches are stored in the "persistence" preferences and applied to the floating bar window, the
 * vibrator and CenterControllerService. The three grant dialogs cover overlay, write-settings and
 * notification-listener access. The tests also cover the background choice with blur and the
 * feedback, share, rating and policy links. Window state is read from the WindowManager shadow's
 * view list, and started activities and services come from the activity and application shadows,
 * whose queues the helpers drain in order.
 */
package cyrilio.com.controlcenter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.mera.controlcenter.guonei1.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.TreeMap;
import java.util.function.Supplier;

import app.constants.AppConstants;
import app.dorvobex.DorvoBexController;
import app.ui.databinding.MainActivityBindingImpl;
import cyrilio.com.controlcenter.BaseApplication;
import cyrilio.com.controlcenter.services.CenterControllerService;
import cyrilio.com.controlcenter.services.ScreenRecordService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The cast holds because the manifest's application class is BaseApplication, which
     * Robolectric builds anew for each test.
     */
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // Each test is a fresh app process: no controller or service left from the one before.
        DorvoBexController.instance = null;
        CenterControllerService.running = false;
        ScreenRecordService.isRecording = false;
    }

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> windows() {
        // Every view added through the window manager, so a membership check tells whether the
        // float bar is attached.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private SharedPreferences prefs() {
        // The file name and mode must match what the app writes, or the assertions read a store
        // the app never touched.
        return app.getSharedPreferences("persistence", Context.MODE_PRIVATE);
    }

    /** The next intent of the queue whose action or class name ends with the given text. */
    private static Intent next(Supplier<Intent> queue, String name) {
        // Drains the queue until a match, discarding the intents before it; explicit intents match
        // on class name and implicit ones on action, and null means the queue ran out.
        for (Intent i = queue.get(); i != null; i = queue.get()) {
            String s = i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
            if (s.endsWith(name)) return i;
        }
        return null;
    }

    private static void positive(AlertDialog dialog) {
        // Idling after the click lets the work it posts finish before the caller checks state.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void switchesAreStoredAppliedAndRestored() {
        // Overlay permission is granted up front so the float bar can be attached on start.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = start();
        assertTrue(windows().contains(DorvoBexController.getInstance().floatView));
        // Turning the main switch off detaches the float bar.
        main.binding.mainSwitch.performClick();
        assertFalse(windows().contains(DorvoBexController.getInstance().floatView));
        main.binding.vibrationSwitch.performClick();
        // Turning vibration off gives no pulse.
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // A running service instance is needed so the notification switch has something to stop.
        ServiceController<CenterControllerService> running = Robolectric.buildService(CenterControllerService.class).create().startCommand(0, 1);
        main.binding.notificationSwitch.performClick();
        // Turning notifications off stops CenterControllerService.
        assertEquals(CenterControllerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        running.destroy();
        // After the destroy, the last started-service intent is the restart the app issued; the
        // loop below drops every earlier one.
        Intent restart = shadowOf(app).getNextStartedService();
        while (shadowOf(app).peekNextStartedService() != null) restart = shadowOf(app).getNextStartedService();
        // The service is rebuilt from that restart intent to see how it runs with notifications
        // off.
        CenterControllerService service = Robolectric.buildService(CenterControllerService.class, restart).create().startCommand(0, 1).get();
        // With the notification off the service does not enter the foreground.
        assertNull(shadowOf(service).getLastForegroundNotification());
        // TreeMap sorts the keys so the stored map prints in a fixed order; all three switches
        // were stored as false.
        assertEquals("{center_control_state=false, notification=false, vibration=false}", new TreeMap<>(prefs().getAll()).toString());

        // A new activity reads the stored values back: every switch off and no bar attached.
        MainActivity again = start();
        assertFalse(again.binding.mainSwitch.isChecked() || again.binding.vibrationSwitch.isChecked() || again.binding.notificationSwitch.isChecked());
        assertFalse(windows().contains(DorvoBexController.getInstance().floatView));
    }

    private int bars() {
        int count = 0;
        for (View view : windows()) {
            // Counts window views carrying touch_sign, so a bar left over from the rebuild would
            // count as a second one.
            if (view.findViewById(R.id.touch_sign) != null) count++;
        }
        return count;
    }

    @Test
    public void afterTheBarIsRebuiltInItsSettingsTheSwitchStillRemovesAndAddsIt() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = start();
        ((MainActivityBindingImpl) main.binding).floatingSettingsText.performClick();
        FloatingSettingsActivity settings = Robolectric.buildActivity(FloatingSettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.left_radio).performClick();
        settings.finish();
        main.binding.mainSwitch.performClick();
        idle();
        // Off must remove every bar and on must add exactly one, even after the rebuild.
        assertEquals(0, bars());
        main.binding.mainSwitch.performClick();
        idle();
        assertEquals(1, bars());
    }

    private static AlertDialog grantDialog(MainActivity main, int i) {
        // Indexes 0, 1 and 2 map to the overlay, write-settings and notification dialogs, matching
        // the actions array and request codes below.
        return i == 0 ? main.overlayDialog : i == 1 ? main.writeSettingsDialog : main.notificationDialog;
    }

    @Test
    public void grantDialogsAskAgainOnReturnUntilGranted() {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Write settings is refused through app ops, so together with the ungranted overlay and
        // listener access all three grant dialogs show on start.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity main = start();
        String[] actions = {Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Settings.ACTION_MANAGE_WRITE_SETTINGS,
                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"};
        // Each positive button opens its settings screen for a result with request code 1001 plus
        // the index: 1001, 1002, 1003.
        for (int i = 0; i < 3; i++) {
            AlertDialog first = grantDialog(main, i);
            assertTrue(first.isShowing());
            positive(first);
            assertFalse(first.isShowing());
            // Earlier results that are not settings screens are skipped until an android.settings
            // action appears.
            ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
            while (!asked.intent.getAction().startsWith("android.settings")) asked = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(actions[i], asked.intent.getAction());
            assertEquals(1001 + i, asked.requestCode);
            // Back from settings without the grant: asked again.
            shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
            idle();
            // A cancelled return without the grant yields a new dialog instance that is showing.
            assertTrue(grantDialog(main, i) != first && grantDialog(main, i).isShowing());
        }
        // Overlay and notification-listener access are now granted, while write settings stays
        // refused.
        ShadowSettings.setCanDrawOverlays(true);
        // An entry for a component in the app's own package makes the listener check pass.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, "x.Listener").flattenToString());
        // Only indexes 0 and 2, the two now granted; write settings is left alone.
        for (int i = 0; i < 3; i += 2) {
            AlertDialog last = grantDialog(main, i);
            positive(last);
            // The matching settings intent is replayed as cancelled, so the grant must be read
            // from system state, not from the result code.
            shadowOf(main).receiveResult(next(shadowOf(main)::getNextStartedActivity, actions[i]), Activity.RESULT_CANCELED, null);
            idle();
            // With the grant in place the same dialog is kept and is not shown again.
            assertTrue(grantDialog(main, i) == last && !last.isShowing());
        }
        // The overlay grant attaches the float bar.
        assertTrue(windows().contains(DorvoBexController.getInstance().floatView));
    }

    private static RecyclerView openBackgroundDialog(MainActivity main) {
        ((MainActivityBindingImpl) main.binding).backgroundText.performClick();
        idle();
        return main.backgroundDialog.findViewById(R.id.select_list);
    }

    @Test
    public void backgroundChoiceIsStoredAndBlurStartsTheBlurServiceAfterCaptureConsent() {
        MainActivity main = start();
        RecyclerView list = openBackgroundDialog(main);
        // The third row is the one checked by default.
        assertTrue(((RadioButton) list.getChildAt(2)).isChecked());
        list.getChildAt(0).performClick();
        assertFalse(main.backgroundDialog.isShowing());
        // Tapping row 0 stores transBgLabel and closes the dialog.
        assertEquals(AppConstants.transBgLabel, prefs().getString("floating_background", null));
        assertTrue(((RadioButton) openBackgroundDialog(main).getChildAt(0)).isChecked());

        ((RecyclerView) main.backgroundDialog.findViewById(R.id.select_list)).getChildAt(3).performClick();
        // Row 3 is blur, which first asks for confirmation; it is confirmed here.
        positive(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(AppConstants.blurBgLabel, prefs().getString("floating_background", null));
        // The screen-capture consent request uses code 1004; other requests started for a result
        // are skipped.
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        while (capture.requestCode != 1004) capture = shadowOf(main).getNextStartedActivityForResult();
        // An OK result with data counts as consent and starts BackgroundBlurService.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent("consent"));
        assertTrue(next(shadowOf(app)::getNextStartedService, "BackgroundBlurService") != null);
        // A new main screen reuses the stored consent for the saved blur choice.
        shadowOf(app).clearNextStartedActivities();
        MainActivity again = start();
        // No new consent prompt, yet the blur service starts again.
        assertNull(next(shadowOf(again)::getNextStartedActivity, "MediaProjectionPermissionActivity"));
        assertTrue(next(shadowOf(app)::getNextStartedService, "BackgroundBlurService") != null);
    }

    @Test
    public void blurIsRefusedWhileRecording() {
        // A recording is marked active before the screen starts.
        ScreenRecordService.isRecording = true;
        MainActivity main = start();
        // Transparent is chosen first so that a refused blur can be told apart from the default.
        openBackgroundDialog(main).getChildAt(0).performClick();
        openBackgroundDialog(main).getChildAt(3).performClick();
        assertEquals(app.getString(R.string.record_in_refuse_blur), ShadowToast.getTextOfLatestToast());
        // No blur confirmation opens, and the transparent choice stays stored and marked.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == main.backgroundDialog);
        assertEquals(AppConstants.transBgLabel, prefs().getString("floating_background", null));
        assertTrue(((RadioButton) openBackgroundDialog(main).getChildAt(0)).isChecked());
    }

    @Test
    public void feedbackShareRatingAndPolicyOpenTheirIntents() {
        MainActivity main = start();
        MainActivityBindingImpl b = (MainActivityBindingImpl) main.binding;
        // Drains the queue up to the permission request that start issued, so each following
        // intent is the tap's own.
        next(shadowOf(main)::getNextStartedActivity, "REQUEST_PERMISSIONS");
        b.headerImage.performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + AppConstants.feedbackEmail, mail.getDataString());
        b.shareButton.performClick();
        // Share goes through a chooser whose EXTRA_INTENT carries the text ending with the store
        // URL.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConstants.playStoreUrl));
        b.ratingText.performClick();
        // Rating opens the market scheme with the app's package id.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        b.privacyPolicyText.performClick();
        assertEquals(AppConstants.privacyPolicyUrl, shadowOf(main).getNextStartedActivity().getDataString());
        // With no market app the rating tap only tells so.
        shadowOf(app).checkActivities(true);
        // checkActivities makes an intent that no activity resolves throw instead of being queued,
        // so the tap falls back to the no_market toast.
        b.floatingActionsButton.performClick();
        assertEquals(app.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
    }
}
