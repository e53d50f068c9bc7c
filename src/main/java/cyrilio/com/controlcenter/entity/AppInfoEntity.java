/*
 * Holds one entry of the control centre's app list: its package, display name, a pin flag, and
 * whether and where it sits among the selected tiles. It also works out its icon each time one is
 * asked for. Built-in functions use package names under controller.function. and map to icons kept
 * in AppConstants. Any other package's icon comes from the installed app, through the application
 * context's PackageManager.
 */
package cyrilio.com.controlcenter.entity;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.constants.AppConstants;
import app.control.center.config.ConfigPrefs;
import cyrilio.com.controlcenter.BaseApplication;

/**
 * 控制中心的应用条目（表 APP_INFO_ENTITY，见 AppInfoEntityDao）。
 */
public class AppInfoEntity {
    private Long id;
    private String pkgName;
    private String appName;
    private boolean isNeedTop;
    private boolean isSelected;
    /**
     * Position among the selected tiles; the tests expect 0 to 3 for the four defaults and set -1
     * when a tile is unselected.
     */
    private int selectedIndex;

    public AppInfoEntity() {
    }

    public AppInfoEntity(Long id, String pkgName, String appName, boolean isNeedTop, boolean isSelected,
            int selectedIndex) {
        this.id = id;
        this.pkgName = pkgName;
        this.appName = appName;
        this.isNeedTop = isNeedTop;
        this.isSelected = isSelected;
        this.selectedIndex = selectedIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean getIsNeedTop() {
        return isNeedTop;
    }

    public void setIsNeedTop(boolean isNeedTop) {
        this.isNeedTop = isNeedTop;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // 内置功能用自带图标，其他应用用已安装应用的图标（未安装时为 null）
    public Drawable getAppIcon() {
        // A switch on a String throws NullPointerException when pkgName is null, so the package
        // must be set before an icon is asked for.
        switch (pkgName) {
            case "controller.function.calculator":
                return AppConstants.calculatorIcon;
            case "controller.function.camera":
                return AppConstants.cameraIcon;
            case "controller.function.clock":
                return AppConstants.clockIcon;
            case "controller.function.flash_light":
                // Picked from ConfigPrefs on every call, so the icon follows the torch state
                // without this entity being updated.
                return ConfigPrefs.getInstance().isFlashOn() ? AppConstants.flashOnIcon : AppConstants.flashIcon;
            case "controller.function.record":
                return AppConstants.recordIcon;
            case "controller.function.screenshot":
                return AppConstants.screenshotIcon;
            default:
                try {
                    return BaseApplication.getAppContext().getPackageManager().getApplicationIcon(pkgName);
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
        }
    }
}
