package app.control.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.constants.AppConstants;
import app.control.center.config.ConfigPrefs;
import cyrilio.com.controlcenter.entity.AppInfoEntity;
import cyrilio.com.controlcenter.entity.CustomAppInfo;

@RunWith(RobolectricTestRunner.class)
public class AppInfoManagerTest {
    private static final String F = "controller.function.";
    private AppInfoManager manager;

    @Before
    public void setUp() {
        AppInfoManager.instance = null; // each test's application opens its own database
        manager = AppInfoManager.getInstance();
        manager.initDefaultApps();
    }

    private static List<String> pkgs(List<AppInfoEntity> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfoEntity app : apps) {
            names.add(app.getPkgName() + (app.getIsSelected() ? "@" + app.getSelectedIndex() : ""));
        }
        return names;
    }

    @Test
    public void defaultsSelectFirstFourAndKeepUsersChoiceOnReload() {
        assertEquals(Arrays.asList(F + "calculator@0", F + "camera@1", F + "clock@2", F + "flash_light@3"),
                pkgs(manager.getSelectedApps()));
        AppInfoEntity camera = manager.getSelectedApps().get(1);
        manager.setSelected(camera, false);
        manager.setSelectedIndex(camera, -1);

        manager.initDefaultApps();
        assertEquals(Arrays.asList(F + "calculator@0", F + "clock@2", F + "flash_light@3"),
                pkgs(manager.getSelectedApps()));
    }

    @Test
    public void unselectedListsPinnedFirstThenByNameEachPackageOnce() {
        manager.insertIfAbsent(new CustomAppInfo("com.example.zeta", "Zeta", null));
        manager.insertIfAbsent(new CustomAppInfo("com.example.alpha", "Alpha", null));
        manager.insertIfAbsent(new CustomAppInfo("com.example.alpha", "Other", null));
        assertEquals(Arrays.asList(F + "record", F + "screenshot", "com.example.alpha", "com.example.zeta"),
                pkgs(manager.getUnselectedApps()));
        assertEquals("Alpha", manager.getUnselectedApps().get(2).getAppName());
    }

    @Test
    public void removeUninstalledDropsOnlyUnpinnedMissingPackages() {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        manager.insertIfAbsent(new CustomAppInfo(own, "Self", null));
        manager.insertIfAbsent(new CustomAppInfo("com.example.gone", "Gone", null));

        manager.removeUninstalledApps();
        List<String> left = pkgs(manager.getUnselectedApps());
        assertEquals(Arrays.asList(F + "record", F + "screenshot", own), left);
        assertFalse(left.contains("com.example.gone"));
        assertEquals(4, manager.getSelectedApps().size());
    }

    @Test
    public void functionsShowBuiltInIconsAndMissingAppsNone() {
        List<AppInfoEntity> selected = manager.getSelectedApps();
        assertSame(AppConstants.calculatorIcon, selected.get(0).getAppIcon());
        ConfigPrefs.getInstance().setFlashOn(true);
        assertSame(AppConstants.flashOnIcon, selected.get(3).getAppIcon());
        AppInfoEntity gone = new AppInfoEntity();
        gone.setPkgName("com.example.gone");
        assertNull(gone.getAppIcon());
    }
}
