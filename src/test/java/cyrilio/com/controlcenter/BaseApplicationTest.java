package cyrilio.com.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.AnalyticsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.control.center.config.ConfigPrefs;
import app.control.center.util.CrashHandler;
import app.control.core.ConfigLoader;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void onCreateOpensDatabaseAndReadsShippedConfig() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertEquals(0, BaseApplication.getDaoSession().getAppInfoEntityDao().count());
        assertFalse(ConfigPrefs.getInstance().isFlashOn());
        // umeng_config ships an empty channel: the package name stands in for it
        assertEquals("umeng-app-key", AnalyticsConfig.appKey);
        assertEquals(app.getPackageName(), AnalyticsConfig.channel);
        assertTrue(BaseApplication.backgroundFile.isFile());
        assertEquals("feedback@example.com", ConfigLoader.load(app).getFeedbackEmail());
    }
}
