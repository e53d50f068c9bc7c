/*
 * Tests the services started from the panel's tiles and the background jobs. These are the
 * screenshot tile's consent flow through MediaAssistActivity, and the record tile starting and
 * stopping ScreenRecordService with stored settings. They also cover BackgroundBlurService saving
 * a background frame and CenterControllerService keeping the app table in step with installed
 * packages. consent() builds the projection token the other tests store on the application, and
 * tapTile() places a function on the panel and taps it through FloatBarTest. Each test starts with
 * a cleared AppInfoManager singleton, no recording in progress, and storage and audio permissions
 * granted.
 */
package cyrilio.com.controlcenter.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Surface;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.control.core.AppInfoManager;
import app.control.core.ScreenRecorder;
import app.utils.Prefs;
import app.dorvobex.FloatBarTest;

import com.mera.controlcenter.guonei1.R;
import cyrilio.com.controlcenter.BaseApplication;
import cyrilio.com.controlcenter.activities.MediaAssistActivity;
import cyrilio.com.controlcenter.entity.AppInfoEntity;
import cyrilio.com.controlcenter.entity.CustomAppInfo;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Before
    public void fresh() {
        // Clearing the singleton makes the next getInstance() build a fresh app table instead of
        // reusing one changed by an earlier test.
        AppInfoManager.instance = null;
        // isRecording is static, so a recording left on by one test would make the record tile
        // stop instead of start in the next.
        ScreenRecordService.isRecording = false;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** What the system's consent screen hands back: a projection token. */
    static Intent consent() {
        // The proxy answers every IMediaProjection call by return type: false for boolean, 0 for
        // int, otherwise null.
        final IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(ServiceJobsTest.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? Boolean.FALSE
                                : method.getReturnType() == int.class ? (Object) 0 : null);
        Bundle extras = new Bundle();
        // The token goes under the extra name the platform's projection manager reads it from. The
        // binder returns the proxy from queryLocalInterface, so the AIDL stub's asInterface hands
        // back the proxy with no IPC.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return projection;
            }
        });
        return new Intent().putExtras(extras);
    }

    /** A finger's tap on the function's shortcut tile, added as the fifth tile of the panel. */
    Intent tapTile(String pkg) {
        // The function must be among the unselected defaults. Selecting it at index 4 puts it
        // after the four default shortcuts.
        AppInfoManager.getInstance().initDefaultApps();
        for (AppInfoEntity entity : AppInfoManager.getInstance().getUnselectedApps()) {
            if (entity.getPkgName().equals(pkg)) {
                AppInfoManager.getInstance().setSelected(entity, true);
                AppInfoManager.getInstance().setSelectedIndex(entity, 4);
            }
        }
        // The float bar is reset and the panel opened afresh so the grid includes the newly
        // selected tile.
        FloatBarTest.reset();
        ViewGroup grid = FloatBarTest.openPanel().controlView.findViewById(R.id.app_manager);
        // Services started while opening the panel are cleared, so the next started service is the
        // one the tap caused.
        shadowOf(app).clearStartedServices();
        FloatBarTest.touch(grid.getChildAt(4), 1, 1, 1, 1);
        // Time is advanced 1000 ms so delayed handling of the tap runs. The result is null when
        // the tap started no activity.
        FloatBarTest.idle(1000);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenshotTileAsksConsentStoresItAndStartsTheCapture() {
        Intent assist = tapTile("controller.function.screenshot");
        // The screenshot tile opens MediaAssistActivity, which then asks for consent itself with
        // request code 1001.
        assertEquals(new ComponentName(app, MediaAssistActivity.class), assist.getComponent());
        MediaAssistActivity activity = Robolectric.buildActivity(MediaAssistActivity.class, assist).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, asked.requestCode);

        Intent granted = consent();
        // Returning RESULT_OK with the token starts the capture and finishes the activity. It also
        // keeps the same intent and code on the application for later captures.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, granted);
        assertEquals(new ComponentName(app, ScreenCaptureService.class), shadowOf(app).getNextStartedService().getComponent());
        assertTrue(activity.isFinishing());
        assertEquals(granted, app.getProjectionIntent());
        assertEquals(Activity.RESULT_OK, app.getResultCode());
    }

    @Test
    public void recordTileWithStoredGrantRecordsWithTheSettingsAndTheTileAgainStopsIt() {
        // With a grant already stored, the record tile starts the service without showing the
        // consent screen again.
        app.setProjectionIntent(consent());
        app.setResultCode(Activity.RESULT_OK);
        // Settings are stored as strings, and the bitrate is in thousands: 5000 becomes 5000000 on
        // the recorder.
        Prefs.putString(app, "record_bitrate", "5000");
        Prefs.putString(app, "record_frame_rate", "30");
        Prefs.putString(app, "record_frame_interval", "2");
        MediaAssistActivity activity = Robolectric.buildActivity(MediaAssistActivity.class,
                tapTile("controller.function.record")).setup().get();
        assertNull(shadowOf(app).getNextStartedActivity()); // no consent asked again
        assertTrue(activity.isFinishing());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, ScreenRecordService.class), start.getComponent());

        // The service is built from the exact intent the activity started, so any extras it
        // carries are passed along.
        ScreenRecordService service = Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1).get();
        assertTrue(ScreenRecordService.isRecording);
        ScreenRecorder recorder = service.recorder;
        assertEquals(5000000, recorder.bitRate);
        assertEquals(30, recorder.frameRate);
        assertEquals(2, recorder.iFrameInterval);
        File output = new File(recorder.outputPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "CenterControl/ScreenRecords"), output.getParentFile());
        assertTrue(output.getName().endsWith(".mp4"));
        // A second tap while recording starts no activity. Once the looper runs, the recorder is
        // asked to stop, isRecording is cleared and the service stops itself.
        assertNull(tapTile("controller.function.record"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ScreenRecordService.isRecording);
        assertTrue(recorder.stopRequested.get());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** A frame on the mirror once the capture thread made it; then the saved background. */
    static void captureFrame(BackgroundBlurService service) throws InterruptedException {
        // virtualDisplay is created on a capture thread, so this waits up to about 10 s (1000 × 10
        // ms) for it before posting a frame.
        for (int i = 0; i < 1000 && service.virtualDisplay == null; i++) {
            Thread.sleep(10);
        }
        Surface mirror = service.imageReader.getSurface();
        mirror.unlockCanvasAndPost(mirror.lockCanvas(null));
        // The background is saved asynchronously and may need main-looper work. The loop therefore
        // sleeps and drains the looper until the file has content, again for up to about 10 s.
        for (int i = 0; i < 1000 && BaseApplication.backgroundFile.length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blurServiceCapturesOnStartAndOnCaptureBackground() throws Exception {
        app.setProjectionIntent(consent());
        app.setResultCode(Activity.RESULT_OK);
        BackgroundBlurService service = Robolectric.buildService(BackgroundBlurService.class).create().startCommand(0, 1).get();
        captureFrame(service);
        assertTrue(BaseApplication.backgroundFile.length() > 0);
        assertTrue(shadowOf(service).isStoppedBySelf());

        // Deleting the file resets its length to 0, so the next wait ends only on a new save.
        BaseApplication.backgroundFile.delete();
        // The broadcast must make the service capture again using the stored consent.
        app.sendBroadcast(new Intent("com.cyrilio.controlcenter.action.CaptureBackground"));
        shadowOf(Looper.getMainLooper()).idle();
        captureFrame(service);
        assertTrue(BaseApplication.backgroundFile.length() > 0);
    }

    /**
     * Package names of the unselected rows, read afresh on each call so the polling loop sees the
     * table change.
     */
    List<String> appTable() {
        List<String> pkgs = new ArrayList<>();
        for (AppInfoEntity entity : AppInfoManager.getInstance().getUnselectedApps()) pkgs.add(entity.getPkgName());
        return pkgs;
    }

    @Test
    public void centerServiceGoesForegroundAndSyncsTheAppTable() throws Exception {
        String own = app.getPackageName(); // launchable: LauncherShowActivity
        // A row for a package that is not installed, which the sync must remove.
        AppInfoManager.getInstance().insertIfAbsent(new CustomAppInfo("com.example.gone", "Gone", null));

        CenterControllerService service = Robolectric.buildService(CenterControllerService.class).create().startCommand(0, 1).get();
        // Notification id 1 shows the service went to the foreground during startup.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        // The table is synced off the main thread. This polls for up to about 10 s until the own
        // package is present and the stale row is gone.
        for (int i = 0; i < 1000 && (!appTable().contains(own) || appTable().contains("com.example.gone")); i++) {
            Thread.sleep(10);
        }
        assertTrue(appTable().contains(own));
        assertFalse(appTable().contains("com.example.gone"));
        assertTrue(appTable().contains("controller.function.record")); // built-in rows are pinned

        // An update removes the old version first; the app stays.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + own)).putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(appTable().contains(own));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + own)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(appTable().contains(own));
    }
}
