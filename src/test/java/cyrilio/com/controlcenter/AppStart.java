/*
 * Walks the app's start chain under Robolectric. Each round of the loop builds the activity named
 * by the current intent, runs the main looper, taps a visible grant button in the latest dialog,
 * answers every permission request with a grant, and then follows the next intent that activity
 * started. The loop ends when no activity is started or the next intent names no component. The
 * last activity built is the one reported, and both printTexts and the screenshot read its decor
 * view after the loop.
 */
package cyrilio.com.controlcenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mera.controlcenter.guonei1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the app the way Android does: the manifest's application, then its MAIN/LAUNCHER
 * activity, then each of its own activities that the app starts. Robolectric is the host; this runner does the
 * host's part only: the user taps the permission dialog's grant button and the system grants what
 * is asked. It prints the activity reached and its visible texts, and saves its screen as
 * target/start-screen.png. Not a test (surefire's default run skips it); the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent resolved from the manifest is the first hop of the chain.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            System.out.println("start: " + intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
            // Idling runs tasks posted during setup, so anything they show is in place before the
            // dialog lookup.
            shadowOf(Looper.getMainLooper()).idle();
            // Only the most recent dialog is checked, and only for the grant_permissions view; a
            // dialog without that view gives null and nothing is tapped.
            View grant = ShadowDialog.getLatestDialog() == null ? null
                    : ShadowDialog.getLatestDialog().findViewById(R.id.grant_permissions);
            if (grant != null && grant.isShown()) {
                grant.performClick();
            }
            // Permission request intents show up in the same started-activity queue, so the inner
            // loop consumes and answers them until a real screen or null is left.
            intent = shadowOf(activity).getNextStartedActivity();
            while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                grantRequested(app, activity);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // An implicit intent has no class for Class.forName to load, so the walk stops at the
            // current activity.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("asks another app: " + intent);
                break;
            }
        }
        System.out.println("reached: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("dialog over it:");
            printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw produce
        // real pixels instead of an empty canvas.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so FileOutputStream needs a
        // target directory to exist there.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /** The system's permission prompt, answered with "allow". */
    private static void grantRequested(Application app, Activity activity) {
        // The shadow keeps the last requestPermissions call; its request code and names are
        // replayed into the activity's callback as if the user allowed them all.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("grant: " + Arrays.toString(request.requestedPermissions));
        // Granting on the application shadow makes later permission checks see the grant too, not
        // only the callback's result array.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk that skips hidden subtrees entirely and prints each non-empty TextView text
     * in child order, so button labels print as well.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
