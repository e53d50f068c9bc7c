/*
 * Runs ScreenCaptureService with a projection consent stored on the application. It checks that
 * the first posted frame becomes one PNG under CenterControl/Screenshots, after which the service
 * stops itself. The consent comes from ServiceJobsTest.consent(), and native graphics mode lets
 * the frame be drawn and encoded.
 */
package cyrilio.com.controlcenter.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;

import app.utils.DisplayUtils;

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
        // Both the result code and the token intent are stored before the service starts, because
        // it reads them from the application.
        app.setResultCode(Activity.RESULT_OK);
        app.setProjectionIntent(ServiceJobsTest.consent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotSavesTheFirstFrameAndStops() throws Exception {
        // startCommand(0, 1) delivers one start with no flags and start id 1.
        ScreenCaptureService service = Robolectric.buildService(ScreenCaptureService.class).create().startCommand(0, 1).get();
        // A frame posted to the reader's surface, as the mirroring display would post it.
        Surface mirror = service.imageReader.getSurface();
        // Locking and posting an untouched canvas is enough to deliver one frame to the reader.
        mirror.unlockCanvasAndPost(mirror.lockCanvas(null));
        shadowOf(Looper.getMainLooper()).idle();

        File[] shots = new File(Environment.getExternalStorageDirectory(), "CenterControl/Screenshots").listFiles();
        // Exactly one file, so only the first frame was saved.
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".png"));
        byte[] png = Files.readAllBytes(shots[0].toPath());
        // The host's reader delivers the frame's size but not its pixels.
        assertEquals(DisplayUtils.getScreenWidth(service), BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
