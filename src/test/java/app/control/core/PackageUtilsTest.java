package app.control.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.List;

import cyrilio.com.controlcenter.entity.CustomAppInfo;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    @Test
    public void launchableAppsComeFromLauncherActivities() {
        ComponentName main = new ComponentName("com.example.notes", "com.example.notes.Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);

        List<CustomAppInfo> apps = PackageUtils.getLaunchableApps(app);
        // The app's own launcher activity (LauncherShowActivity in the manifest) is listed too.
        assertEquals(2, apps.size());
        assertEquals("com.example.notes", apps.get(0).getPkgName());
        assertTrue(PackageUtils.isPackageInstalled(app, "com.example.notes"));
        assertFalse(PackageUtils.isPackageInstalled(app, "com.example.absent"));
    }

    @Test
    public void mediaButtonPackagesAreDistinctAndOnlyInstalledOnesBecomeApps() {
        PackageInfo player = new PackageInfo();
        player.packageName = "com.example.player";
        player.applicationInfo = new ApplicationInfo();
        player.applicationInfo.packageName = player.packageName;
        player.applicationInfo.name = "Player";
        packages.installPackage(player);
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MEDIA_BUTTON),
                Arrays.asList(receiver("com.example.player", "A"), receiver("com.example.player", "B"),
                        receiver("com.example.gone", "C")));

        List<String> pkgNames = PackageUtils.getMediaButtonPackages(app);
        assertEquals(Arrays.asList("com.example.player", "com.example.gone"), pkgNames);
        List<CustomAppInfo> apps = PackageUtils.toAppInfos(app, pkgNames);
        assertEquals(1, apps.size());
        assertEquals("com.example.player", apps.get(0).getPkgName());
    }

    private static ResolveInfo receiver(String pkg, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + "." + name;
        return info;
    }
}
