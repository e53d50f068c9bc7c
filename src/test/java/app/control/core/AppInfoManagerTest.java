/*
 * Checks AppInfoManager against a fresh database in each test: setUp drops the singleton and loads
 * the defaults. pkgs turns each entry into its package, plus "@index" when selected, so a whole
 * list can be compared in one assertion.
 */
package app.control.core;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
            // For example, the selected calculator at index 0 reads
            // controller.function.calculator@0, while an unselected entry is just its package.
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
        // Unselecting leaves the other indices as they were, so the reloaded list shows a gap:
        // clock keeps 2 and flash_light keeps 3.
        manager.setSelectedIndex(camera, -1);

        // A second initDefaultApps must not bring back the camera the user removed.
        manager.initDefaultApps();
        assertEquals(Arrays.asList(F + "calculator@0", F + "clock@2", F + "flash_light@3"),
                pkgs(manager.getSelectedApps()));
    }

    @Test
    public void unselectedListsPinnedFirstThenByNameEachPackageOnce() {
        manager.insertIfAbsent(new CustomAppInfo("com.example.zeta", "Zeta", null));
        manager.insertIfAbsent(new CustomAppInfo("com.example.alpha", "Alpha", null));
        // The same package again under another name: insertIfAbsent keeps the first, which the
        // Alpha name check confirms.
        manager.insertIfAbsent(new CustomAppInfo("com.example.alpha", "Other", null));
        assertEquals(Arrays.asList(F + "record", F + "screenshot", "com.example.alpha", "com.example.zeta"),
                pkgs(manager.getUnselectedApps()));
        assertEquals("Alpha", manager.getUnselectedApps().get(2).getAppName());
    }
}
