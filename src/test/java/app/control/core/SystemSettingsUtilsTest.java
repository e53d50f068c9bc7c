package app.control.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingsUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void volumesAreKeptPerStream() {
        SystemSettingsUtils.setMusicVolume(context, 3);
        SystemSettingsUtils.setSystemVolume(context, 2);
        SystemSettingsUtils.setRingVolume(context, 1);
        assertEquals(3, SystemSettingsUtils.getMusicVolume(context));
        assertEquals(2, SystemSettingsUtils.getSystemVolume(context));
        assertEquals(1, SystemSettingsUtils.getRingVolume(context));
        assertTrue(SystemSettingsUtils.getMusicMaxVolume(context) >= 3);
    }

    @Test
    public void brightnessAndItsAutoModeAreStored() {
        SystemSettingsUtils.setAutoBrightness(context, true);
        SystemSettingsUtils.setScreenBrightness(context, 128);
        assertTrue(SystemSettingsUtils.isAutoBrightnessOn(context));
        assertEquals(128, SystemSettingsUtils.getScreenBrightness(context));
        SystemSettingsUtils.setAutoBrightness(context, false);
        assertFalse(SystemSettingsUtils.isAutoBrightnessOn(context));
    }

    @Test
    public void autoRotateToggles() {
        SystemSettingsUtils.setAutoRotate(context, true);
        assertTrue(SystemSettingsUtils.isAutoRotateOn(context));
        SystemSettingsUtils.setAutoRotate(context, false);
        assertFalse(SystemSettingsUtils.isAutoRotateOn(context));
    }

    @Test
    public void leavingSilentModeRestoresTheRinger() {
        SystemSettingsUtils.setSilentMode(context, true);
        assertTrue(SystemSettingsUtils.isSilentMode(context));
        SystemSettingsUtils.setSilentMode(context, false);
        assertFalse(SystemSettingsUtils.isSilentMode(context));
    }

    @Test
    public void wifiToggles() {
        boolean on = SystemSettingsUtils.isWifiEnabled(context);
        SystemSettingsUtils.setWifiEnabled(context, !on);
        assertEquals(!on, SystemSettingsUtils.isWifiEnabled(context));
    }
}
