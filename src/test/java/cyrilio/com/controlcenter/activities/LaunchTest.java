/*
 * Checks the launch path from the MAIN/LAUNCHER splash activity. The permission dialog fragment
 * tagged "permission" lists only the missing groups, and one system request covers their
 * permissions. Whether those are granted, refused or dismissed, the splash must start
 * MainActivity. A shadow of the ad SDK's AppUtils captures the listener the splash hands over, so
 * a test can fire ad outcomes by hand and count the screens each launch starts. Permissions
 * granted on the application shadow before launch decide which dialog rows appear.
 */
package cyrilio.com.controlcenter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import common.ads.sdk.core.AppUtils;
import common.ads.sdk.core.SplashAdListener;

import com.mera.controlcenter.guonei1.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Started as the home screen starts the app: the manifest's MAIN/LAUNCHER activity. */
    private static LauncherShowActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails fast if the manifest's launcher is any class other than LauncherShowActivity.
        assertEquals(LauncherShowActivity.class.getName(), intent.getComponent().getClassName());
        LauncherShowActivity launcher = Robolectric.buildActivity(LauncherShowActivity.class, intent).setup().get();
        // Idling runs work posted during setup, so the permission fragment or the splash ad call
        // is in place before the test inspects the launcher.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /** The next started activity other than the system's permission request. */
    private static Intent nextScreen(ShadowActivity shadow) {
        Intent intent = shadow.getNextStartedActivity();
        // The system permission request arrives as a started activity, so it is skipped to reach
        // the real next screen; null means nothing else was started.
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadow.getNextStartedActivity();
        }
        return intent;
    }

    private static int rows(Fragment dialog) {
        // getChildCount counts laid-out row views, not adapter items, so it matches the number of
        // missing groups only while every row fits on screen.
        return ((RecyclerView) dialog.getView().findViewById(R.id.permission_list)).getChildCount();
    }

    @Test
    public void missingPermissionsAreAskedAndARefusalStillReachesMain() {
        LauncherShowActivity launcher = launch();
        Fragment dialog = launcher.getSupportFragmentManager().findFragmentByTag("permission");
        assertEquals(3, rows(dialog)); // phone, location, storage
        dialog.getView().findViewById(R.id.grant_permissions).performClick();
        String[] asked = shadowOf(launcher).getLastRequestedPermission().requestedPermissions;
        // The three rows expand into five permission names in a single request.
        assertEquals(5, asked.length);
        int[] answers = new int[5];
        // Every answer is a refusal, yet the launch must still go on.
        Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
        launcher.onRequestPermissionsResult(shadowOf(launcher).getLastRequestedPermission().requestCode, asked, answers);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = nextScreen(shadowOf(launcher));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has started MainActivity.
        assertTrue(launcher.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main switch is checked on the new main screen even after the refusal.
        assertTrue(main.binding.mainSwitch.isChecked());
    }

    /** The splash ad SDK as a test plays it: it keeps the listener that the splash hands it. */
    @Implements(AppUtils.class)
    public static class SplashAd {
        /**
         * Static and overwritten on each showSplash, so after every launch it holds only the
         * newest screen's listener.
         */
        static SplashAdListener listener;

        @Implementation
        protected static void showSplash(Activity activity, ViewGroup container, View skipView, String position,
                                         SplashAdListener adListener) {
            // Nothing else is done, so no ad shows or calls back on its own; only the test's
            // explicit listener calls drive the splash.
            listener = adListener;
        }
    }

    private static int screens(ShadowActivity shadow) {
        // Drains the whole queue, skipping permission requests, so a screen started twice counts
        // as two.
        int count = 0;
        while (nextScreen(shadow) != null) count++;
        return count;
    }

    @Test
    @Config(shadows = SplashAd.class)
    public void whateverTheAdReportsTheSplashNavigatesOnce() {
        // With all five permissions already granted, the launcher shows no dialog and goes
        // straight to the splash ad.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LauncherShowActivity failed = launch();
        // A failed ad load must lead to MainActivity.
        SplashAd.listener.onAdFailed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextScreen(shadowOf(failed)).getComponent().getClassName());

        LauncherShowActivity shown = launch();
        // Loaded then closed; idling three seconds runs any delayed navigation too, and exactly
        // one started screen shows the two paths do not both navigate.
        SplashAd.listener.onAdLoaded();
        SplashAd.listener.onAdClosed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, screens(shadowOf(shown)));

        // AdShowActivity also hands a listener to showSplash, with ad_pkg naming its target; a
        // timeout followed by a close must likewise start a single screen.
        Intent camera = new Intent(RuntimeEnvironment.getApplication(), AdShowActivity.class).putExtra("ad_pkg", "controller.function.camera");
        AdShowActivity ad = Robolectric.buildActivity(AdShowActivity.class, camera).setup().get();
        SplashAd.listener.onAdTimeout();
        SplashAd.listener.onAdClosed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, screens(shadowOf(ad)));
    }

    @Test
    public void locationIsOfferedOnceAndNothingMissingGoesStraightOn() {
        // Only the location permissions are left ungranted, so the dialog shows a single row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LauncherShowActivity first = launch();
        Fragment dialog = first.getSupportFragmentManager().findFragmentByTag("permission");
        assertEquals(1, rows(dialog));
        // Closing the dialog without granting still continues to MainActivity.
        dialog.getView().findViewById(R.id.close_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextScreen(shadowOf(first)).getComponent().getClassName());

        // Location is still missing on the second launch, yet no dialog appears: it is offered
        // only once.
        LauncherShowActivity second = launch();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("permission"));
        assertEquals(MainActivity.class.getName(), nextScreen(shadowOf(second)).getComponent().getClassName());
    }
}
