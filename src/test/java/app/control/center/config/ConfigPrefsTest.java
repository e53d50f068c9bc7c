package app.control.center.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class ConfigPrefsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void flashSwitchesTorchAndRemembersState() {
        CameraManager cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ConfigPrefs prefs = ConfigPrefs.getInstance();
        prefs.init(app);

        prefs.setFlashOn(true);
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertTrue(prefs.isFlashOn());
        prefs.turnOff();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertFalse(prefs.isFlashOn());
    }

    @Test
    public void launchAppStartsThePackagesLauncherActivityInNewTask() {
        ComponentName main = new ComponentName("com.example.music", "com.example.music.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);

        ConfigPrefs.launchApp(app, "com.example.music");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(main, started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
