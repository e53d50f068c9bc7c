/*
 * Launcher splash screen that counts launches, registers the ad placements, asks for missing
 * runtime permissions on Android 6.0 and later, shows a splash ad and then opens MainActivity.
 * initData binds the views and sets up ConfigPrefs before checkPermissions or loadSplashAd runs.
 * Every outcome of the permission dialog leads to loadSplashAd. Each ad callback schedules
 * scheduleNavigation, which starts MainActivity and finishes the splash.
 */
package cyrilio.com.controlcenter.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.ads.sdk.core.AppUtils;
import common.ads.sdk.core.ConfigPrefs;
import common.ads.sdk.core.SplashAdListener;

import com.mera.controlcenter.guonei1.R;

import app.core.base.ActivityStack;
import app.core.base.PermissionCallback;
import app.utils.Prefs;
import app.ui.databinding.SplashBinding;
import app.control.core.GdtPrefs;

import java.util.ArrayList;
import java.util.List;

import cyrilio.com.base_class_module.BaseViews.BaseActivity;
import cyrilio.com.controlcenter.permission.PermissionItem;
import cyrilio.com.controlcenter.permission.PermissionRequestDialog;

public class LauncherShowActivity extends BaseActivity<SplashBinding> {

    /**
     * Visible from initData onward and while a loaded or timed-out ad is held; hidden when the ad
     * fails.
     */
    public RelativeLayout logoContainer;
    public TextView skipView;
    public ViewGroup bannerContainer;
    public TextView titleView;
    public ImageView logoImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_show;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Loaded and timed-out ads hold the splash for 2000 ms, and a closed or failed ad navigates at
     * once. Only the first navigation that runs opens MainActivity.
     */
    public final void loadSplashAd() {
        // Uses the "splash_position" placement, which initData registers with ConfigPrefs before
        // this method can run.
        AppUtils.showSplash(LauncherShowActivity.this, bannerContainer, skipView, "splash_position", new SplashAdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                delayNavigate(LauncherShowActivity.this, 0L);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                delayNavigate(LauncherShowActivity.this, 2000L);
                logoContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                delayNavigate(LauncherShowActivity.this, 0L);
                logoContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdTimeout() {
                super.onAdTimeout();
                delayNavigate(LauncherShowActivity.this, 2000L);
                logoContainer.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Adds one dialog item per missing permission group. Phone state and storage are asked for on
     * each launch while they are missing; location is asked for only on the first launch ever,
     * because its flag is cleared before it is checked. Needs API 23, which initData checks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void checkPermissions() {
        ArrayList<PermissionItem> permissionItems = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_PHONE_STATE);
            permissionItems.add(new PermissionItem("设备信息", "判断设备信息，适配不同型号", permissions));
        }
        if (Prefs.getBoolean(this, "first_in_splash_activity", true)) {
            Prefs.putBoolean(this, "first_in_splash_activity", false);
            // If either location permission is missing, both are requested together as one item.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissionItems.add(new PermissionItem("位置", "向您推荐同城热门壁纸背景", permissions));
            }
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionItems.add(new PermissionItem("存储", "保存录屏文件", permissions));
        }

        // With nothing missing, the ad loads at once. Otherwise, granting, denying and dismissing
        // all move on to the ad.
        if (permissionItems.size() == 0) {
            loadSplashAd();
        } else {
            PermissionRequestDialog dialog = PermissionRequestDialog.instance(permissionItems, false);
            dialog.setPermissionListener(new PermissionCallback() {
                @Override
                public void onGranted() {
                    showAd(LauncherShowActivity.this);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    showAd(LauncherShowActivity.this);
                }
            });
            dialog.setDismissListener(new PermissionRequestDialog.PermissionDialogDimsissListener() {
                @Override
                public void onDismiss() {
                    showAd(LauncherShowActivity.this);
                }
            });
            dialog.show(getSupportFragmentManager(), "permission");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Adds one to the stored launch counter each time this screen is created; for example, 4
        // becomes 5.
        GdtPrefs.saveInt(this, "launcher_count", GdtPrefs.getInt(this, "launcher_count") + 1);
        bannerContainer = (ViewGroup) this.findViewById(R.id.llt_banner);
        skipView = (TextView) this.findViewById(R.id.skip_view);
        logoContainer = (RelativeLayout) this.findViewById(R.id.logo_container);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        logoImage = (ImageView) this.findViewById(R.id.iv);
        logoImage.setImageResource(R.mipmap.ic_any_launcher);
        logoImage.setVisibility(View.VISIBLE);

        // The title shows the app name under the logo.
        titleView.setText(getResources().getString(R.string.app_name));
        logoContainer.setVisibility(View.VISIBLE);

        // Placement names are set before init, and both steps happen before any ad is requested
        // below.
        ConfigPrefs.setPositions(this, new String[]{"splash_position", "banner_position"});
        ConfigPrefs.init(this);
        // Runtime permission grants exist only from API 23, so older releases go straight to the
        // ad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            loadSplashAd();
        }
    }

    /**
     * Static forwarder used by the dialog callbacks.
     */
    public static void showAd(LauncherShowActivity activity) {
        activity.loadSplashAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this activity from ActivityStack once it is destroyed.
        ActivityStack.remove(this);
    }

    /**
     * Posts to the looper of the calling thread; even a 0 ms delay runs after the current callback
     * returns. For example, if the ad is closed 500 ms after loading, the 0 ms post opens
     * MainActivity, and the 2000 ms post later finds the activity finishing.
     */
    public final void scheduleNavigation(long duration) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An earlier navigation or Back has already finished this screen.
                if (isFinishing()) {
                    return;
                }
                // Records that at least one launch has passed the splash; this code only ever sets
                // the flag to true.
                if (!GdtPrefs.getBoolean(LauncherShowActivity.this, "first_launcher", false)) {
                    GdtPrefs.saveBoolean(LauncherShowActivity.this, "first_launcher", true);
                }
                startActivity(new Intent(LauncherShowActivity.this, MainActivity.class));
                finish();
            }
        }, duration);
    }

    /**
     * Static forwarder used by the ad listener callbacks.
     */
    public static void delayNavigate(LauncherShowActivity activity, long duration) {
        activity.scheduleNavigation(duration);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }
}
