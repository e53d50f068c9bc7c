package cyrilio.com.controlcenter.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;

import app.control.core.ScreenRecorder;
import app.utils.DisplayUtils;
import app.utils.Prefs;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cyrilio.com.controlcenter.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class ProjectionServicesTest {

    final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    /** The user's consent as MediaAssistActivity stores it: a projection token from the system. */
    @Before
    public void grantScreenCapture() {
        app.setResultCode(Activity.RESULT_OK);
        app.setProjectionIntent(ServiceJobsTest.consent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotSavesTheFirstFrameAndStops() throws Exception {
        ScreenCaptureService service = Robolectric.buildService(ScreenCaptureService.class).create().startCommand(0, 1).get();
        // A frame posted to the reader's surface, as the mirroring display would post it.
        Surface mirror = service.imageReader.getSurface();
        mirror.unlockCanvasAndPost(mirror.lockCanvas(null));
        shadowOf(Looper.getMainLooper()).idle();

        File[] shots = new File(Environment.getExternalStorageDirectory(), "CenterControl/Screenshots").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".png"));
        byte[] png = Files.readAllBytes(shots[0].toPath());
        // The host's reader delivers the frame's size but not its pixels.
        assertEquals(DisplayUtils.getScreenWidth(service), BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void recordsWithTheStoredSettingsUntilStopRecord() {
        Prefs.putString(app, "record_bitrate", "5000");
        Prefs.putString(app, "record_frame_rate", "30");
        Prefs.putString(app, "record_frame_interval", "2");
        ScreenRecordService service = Robolectric.buildService(ScreenRecordService.class).create().startCommand(0, 1).get();
        ScreenRecorder recorder = service.recorder;
        assertTrue(ScreenRecordService.isRecording);
        assertEquals(5000000, recorder.bitRate);
        assertEquals(30, recorder.frameRate);
        assertEquals(2, recorder.iFrameInterval);
        assertNotNull(recorder.projection);
        File output = new File(recorder.outputPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "CenterControl/ScreenRecords"), output.getParentFile());
        assertTrue(output.getName().endsWith(".mp4"));

        app.sendBroadcast(new Intent("com.cyrilio.controlcenter.action.STOP_RECORD"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.stopRequested.get());
        assertFalse(ScreenRecordService.isRecording);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
