/*
 * Splash screen that counts launches, asks for missing runtime permissions on Android 6.0 and
 * later, shows a splash ad and then opens the control function named in the launching intent.
 * initData reads the two intent extras and binds the views, then calls checkPermissions, or calls
 * loadSplashAd directly on older releases. Every outcome of the permission dialog leads to
 * loadSplashAd. Each ad callback schedules scheduleNavigation, which calls openTargetFunction and
 * finishes the activity, so functionKey and targetPackage must be set in initData before any
 * navigation runs.
 */
package cyrilio.com.controlcenter.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.ads.sdk.core.AppUtils;
import common.ads.sdk.core.SplashAdListener;

import com.mera.controlcenter.guonei1.R;

import app.core.base.ActivityStack;
import app.core.base.PermissionCallback;
import app.control.center.config.ConfigPrefs;
import app.utils.Prefs;
import app.ui.databinding.SplashBinding;
import app.control.core.GdtPrefs;

import java.util.ArrayList;
import java.util.List;

import cyrilio.com.base_class_module.BaseViews.BaseActivity;
import cyrilio.com.controlcenter.permission.PermissionItem;
import cyrilio.com.controlcenter.permission.PermissionRequestDialog;

public class AdShowActivity extends BaseActivity<SplashBinding> {

    /**
     * Read from the "ad_pkg" extra; it picks the branch in openTargetFunction, and null or empty
     * means MainActivity is opened.
     */
    public String functionKey;
    /**
     * Read from the "cal_pkg" extra; only the calculator case uses it, as the package whose launch
     * intent is started.
     */
    public String targetPackage;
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
     * Loaded and timed-out ads hold the splash for 2000 ms before navigating, and a closed or
     * failed ad navigates at once. Only the first navigation that runs opens the target.
     */
    public final void loadSplashAd() {
        // The views must already be bound, because bannerContainer and skipView are handed to
        // AppUtils.showSplash along with the "splash_position" placement name.
        AppUtils.showSplash(AdShowActivity.this, bannerContainer, skipView, "splash_position", new SplashAdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                delayNavigate(AdShowActivity.this, 0L);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                delayNavigate(AdShowActivity.this, 2000L);
                logoContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                delayNavigate(AdShowActivity.this, 0L);
                logoContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdTimeout() {
                super.onAdTimeout();
                delayNavigate(AdShowActivity.this, 2000L);
                logoContainer.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Builds one dialog item for each missing permission group. Phone state and storage are asked
     * for on every launch while they are missing. Location is asked for only on the first launch
     * ever, because the "first_in_splash_activity" flag is cleared before location is even
     * checked. checkSelfPermission needs API 23, which initData checks before calling this.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void checkPermissions() {
        ArrayList<PermissionItem> permissionItems = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_PHONE_STATE);
            permissionItems.add(new PermissionItem("设备信息", "判断设备信息，保障手机安全", permissions));
        }
        if (Prefs.getBoolean(this, "first_in_splash_activity", true)) {
            Prefs.putBoolean(this, "first_in_splash_activity", false);
            // If either location permission is missing, both are added, so the dialog requests
            // them as one item.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissionItems.add(new PermissionItem("位置", "为您提供当前位置网络环境的保护", permissions));
            }
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionItems.add(new PermissionItem("存储", "为您提供精确的扫描，清理服务", permissions));
        }

        // With nothing missing, no dialog is shown and the ad loads at once. Otherwise, granting,
        // denying and dismissing all continue to the ad, so a refusal never keeps the user on this
        // screen.
        if (permissionItems.size() == 0) {
            loadSplashAd();
        } else {
            PermissionRequestDialog dialog = PermissionRequestDialog.instance(permissionItems, false);
            dialog.setPermissionListener(new PermissionCallback() {
                @Override
                public void onGranted() {
                    showAd(AdShowActivity.this);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    showAd(AdShowActivity.this);
                }
            });
            dialog.setDismissListener(new PermissionRequestDialog.PermissionDialogDimsissListener() {
                @Override
                public void onDismiss() {
                    showAd(AdShowActivity.this);
                }
            });
            dialog.show(getSupportFragmentManager(), "permission");
        }
    }

    // Opens the requested control function, or the main screen when none is set
    public void openTargetFunction() {
        // isEmpty covers both a missing extra (null) and an empty string.
        if (!TextUtils.isEmpty(functionKey)) {
            switch (functionKey) {
                case "controller.function.camera":
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // FLAG_ACTIVITY_NEW_TASK lets the outside activity start in its own task
                    // instead of on top of this splash, which finishes right after.
                    cameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(cameraIntent);
                    break;
                case "controller.function.clock":
                    Intent clockIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                    clockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(clockIntent);
                    break;
                case "controller.function.calculator":
                    Intent intent = getPackageManager().getLaunchIntentForPackage(targetPackage);
                    // A package without a launcher activity has no launch intent.
                    if (intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    break;
                default:
                    // Any other key is passed to ConfigPrefs.launchApp unchanged.
                    ConfigPrefs.launchApp(AdShowActivity.this, functionKey);
            }
        } else {
            startActivity(new Intent(AdShowActivity.this, MainActivity.class));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Adds one to the stored launch counter each time this screen is created; for example, a
        // stored 4 becomes 5.
        GdtPrefs.saveInt(this, "launcher_count", GdtPrefs.getInt(this, "launcher_count") + 1);
        functionKey = getIntent().getStringExtra("ad_pkg");
        targetPackage = getIntent().getStringExtra("cal_pkg");
        bannerContainer = (ViewGroup) this.findViewById(R.id.llt_banner);
        skipView = (TextView) this.findViewById(R.id.skip_view);
        logoContainer = (RelativeLayout) this.findViewById(R.id.logo_container);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        logoImage = (ImageView) this.findViewById(R.id.iv);
        logoImage.setImageResource(R.mipmap.ic_any_launcher);
        logoImage.setVisibility(View.VISIBLE);

        titleView.setText(getResources().getString(R.string.load_placeholder));
        logoContainer.setVisibility(View.VISIBLE);

        // Runtime permission grants exist only from API 23, so older releases go straight to the
        // ad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            loadSplashAd();
        }
    }

    /**
     * Static forwarder used by the dialog callbacks; it does the same as calling loadSplashAd on
     * the instance.
     */
    public static void showAd(AdShowActivity activity) {
        activity.loadSplashAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this activity from ActivityStack once it is destroyed.
        ActivityStack.remove(this);
    }

    /**
     * new Handler() posts to the looper of the thread that calls this, and a duration of 0 still
     * runs only after the current callback returns. For example, if the ad loads and is closed 500
     * ms later, the 0 ms post from onAdClosed navigates first, and the 2000 ms post from
     * onAdLoaded later finds the activity finishing.
     */
    public final void scheduleNavigation(long duration) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An earlier navigation or Back has already finished this screen.
                if (isFinishing()) {
                    return;
                }
                // Records that at least one navigation has passed the splash; this code only ever
                // sets the flag to true.
                if (!GdtPrefs.getBoolean(AdShowActivity.this, "first_launcher", false)) {
                    GdtPrefs.saveBoolean(AdShowActivity.this, "first_launcher", true);
                }
                // The target is started before finish() so it launches while this activity is
                // still in front.
                openTargetFunction();
                finish();
            }
        }, duration);
    }

    /**
     * Static forwarder used by the ad listener callbacks.
     */
    public static void delayNavigate(AdShowActivity activity, long duration) {
        activity.scheduleNavigation(duration);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }
}
