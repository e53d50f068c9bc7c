/*
 * Renders one control-panel tile for an AppInfoEntity and turns a tap on it into an action.
 * setAppInfo must run before any touch, because dispatchTouchEvent and isFlashLight read appInfo.
 * setAppInfo sets the icon and orientation-dependent margins, and highlights the background of the
 * flash light and screen-record tiles. On release, dispatchTouchEvent picks a branch by the
 * entry's package name: the built-in controller.function names open the camera, a calculator or
 * the alarms, toggle the torch, record the screen or take a screenshot, and any other name
 * launches that app. While the enabled_splash preference is on, the camera, calculator, clock and
 * app branches go through AdShowActivity first. Torch state is kept both in flashOn and in
 * ConfigPrefs, and every tile except the flash light collapses the floating controller half a
 * second after release.
 */
package cyrilio.com.controlcenter.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Handler;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.mera.controlcenter.guonei1.R;

import java.util.List;

import app.utils.DisplayUtils;
import app.utils.Prefs;
import app.utils.ToastUtil;
import app.constants.AppConstants;
import app.control.center.config.ConfigPrefs;
import app.ui.databinding.OverlayBinding;
import app.dorvobex.DorvoBexController;

import cyrilio.com.controlcenter.activities.AdShowActivity;
import cyrilio.com.controlcenter.activities.MediaAssistActivity;
import cyrilio.com.controlcenter.entity.AppInfoEntity;
import cyrilio.com.controlcenter.services.BackgroundBlurService;
import cyrilio.com.controlcenter.services.ScreenRecordService;

/**
 * Description: 控制器按钮
 */

public class ControlIconView extends RelativeLayout {
    public Context context;
    public LayoutInflater inflater;
    public OverlayBinding binding;
    public float downX, downY, moveX, moveY;
    /**
     * Holds the delayed callbacks this tile posts. removeCallbacksAndMessages(null) clears all of
     * them, including a pending collapse.
     */
    public Handler handler = new Handler();
    public ConfigPrefs flashHelper;
    /**
     * Read from ConfigPrefs once at construction. toggleFlash then keeps this field and the stored
     * flag equal.
     */
    public boolean flashOn;
    public AppInfoEntity appInfo;

    public ControlIconView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_control_icon, this, true);
        binding.setVariable(7, this);
        flashHelper = ConfigPrefs.getInstance();
        flashOn = flashHelper.isFlashOn();
    }


    /**
     * Returns this so calls can be chained. The field is assigned before the null check, so a null
     * argument throws and leaves appInfo null.
     */
    public ControlIconView setAppInfo(AppInfoEntity info) {
        this.appInfo = info;
        if (appInfo == null)
            throw new NullPointerException("AppInfoEntity can not be null");

        binding.appIcon.setImageDrawable(appInfo.getAppIcon());
        // 根据横竖屏设置图片边距
        Configuration configuration = context.getResources().getConfiguration();
        RelativeLayout.LayoutParams params
                = (LayoutParams) binding.appIcon.getLayoutParams();
        // 竖屏
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            int margin = DisplayUtils.dp2px(context, 12);
            params.setMargins(margin, margin, margin, margin);
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int margin = DisplayUtils.dp2px(context, 4);
            params.setMargins(margin, margin, margin, margin);
        }
        binding.appIcon.setLayoutParams(params);

        // A white background marks the torch as on, using the flag cached at construction.
        if (TextUtils.equals(appInfo.getPkgName(), "controller.function.flash_light")) {
            binding.rootLayout.setBackgroundResource(flashOn ?
                    R.drawable.round_rect_16dp_white :
                    R.drawable.round_rect_16dp_default);
        }

        // Reads ScreenRecordService.isRecording only when the tile is bound. This view does not
        // change it afterwards.
        if (TextUtils.equals(appInfo.getPkgName(), "controller.function.record")) {
            binding.rootLayout.setBackgroundResource(ScreenRecordService.isRecording ?
                    R.drawable.round_rect_16dp_white : R.drawable.round_rect_16dp_default);
        }

        return this;
    }

    /**
     * flashHelper.setFlashOn switches the torch and stores the flag on both paths; the off path
     * calls turnOff first. The stored flag is written with the new value before the field flips,
     * so both end up equal.
     */
    public final void toggleFlash() {
        if (!flashOn) {
            binding.appIcon.setImageResource(R.drawable.ic_flash_on);
            binding.rootLayout.setBackgroundResource(R.drawable.round_rect_16dp_white);
        } else {
            binding.appIcon.setImageResource(R.drawable.ic_flash);
            binding.rootLayout.setBackgroundResource(R.drawable.round_rect_16dp_default);
            flashHelper.turnOff();
        }
        flashHelper.setFlashOn(!flashOn);
        flashOn = !flashOn;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Both animations are built anew on every event. Down grows the tile by 7 percent around
        // its centre over 500 ms, and fillAfter holds that size until release plays the 300 ms
        // reverse.
        ScaleAnimation scaleAnimation
                = new ScaleAnimation(1f, 1.07f, 1f, 1.07f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        ScaleAnimation scaleReverse
                = new ScaleAnimation(1.07f, 1f, 1.07f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleReverse.setDuration(300);
        scaleReverse.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startAnimation(scaleAnimation);
                downX = event.getX();
                downY = event.getY();
                if (isFlashLight()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 400);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                // Moving more than 15 px on either axis from the down point drops every pending
                // callback on the handler.
                if (Math.abs(moveX - downX) > 15 || Math.abs(moveY - downY) > 15) {
                    handler.removeCallbacksAndMessages(null);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing callbacks first means a second tap within 500 ms cancels the earlier
                // tap's collapse, and only the new one is posted below.
                handler.removeCallbacksAndMessages(null);
                startAnimation(scaleReverse);
                // The preference defaults to true, so the camera, calculator, clock and app
                // branches open AdShowActivity unless it has been turned off. The ad_pkg extra
                // names the target.
                boolean enableSplash = Prefs.getBoolean(context, "enabled_splash", true);
                if (TextUtils.equals(appInfo.getPkgName(), "controller.function.camera")) {
                    if (enableSplash) {
                        // show splash
                        Intent splashIntent = new Intent(context, AdShowActivity.class);
                        splashIntent.putExtra("ad_pkg", "controller.function.camera");
                        // The view's context need not be an Activity, and starting an activity
                        // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. The same
                        // applies to every launch below.
                        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(splashIntent);
                    } else {
                        // go camera
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(cameraIntent);
                    }
                } else if (TextUtils.equals(appInfo.getPkgName(), "controller.function.calculator")) {
                    // Scans the installed packages on every tap. The found package name is passed
                    // to the splash as cal_pkg, or launched directly when the splash is off.
                    PackageInfo calPkg = findCalculatorPackage(context);
                    if (calPkg != null) {
                        if (enableSplash) {
                            Intent splashIntent = new Intent(context, AdShowActivity.class);
                            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            splashIntent.putExtra("ad_pkg", "controller.function.calculator");
                            splashIntent.putExtra("cal_pkg", calPkg.packageName);
                            context.startActivity(splashIntent);
                        } else {
                            Intent intent = context.getPackageManager()
                                    .getLaunchIntentForPackage(calPkg.packageName);
                            // A package without a launcher activity has no launch intent.
                            if (intent != null) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    } else {
                        // Shows a toast when no installed package name contains "calculator"; no
                        // activity is started.
                        ToastUtil.showToast(context, getResources().getString(R.string.no_calculator));
                    }

                } else if (TextUtils.equals(appInfo.getPkgName(), "controller.function.clock")) {
                    if (enableSplash) {
                        Intent splashIntent = new Intent(context, AdShowActivity.class);
                        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        splashIntent.putExtra("ad_pkg", "controller.function.clock");
                        context.startActivity(splashIntent);
                    } else {
                        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else if (TextUtils.equals(appInfo.getPkgName(), "controller.function.flash_light")) {
                    toggleFlash();
                } else if (TextUtils.equals(appInfo.getPkgName(), "controller.function.record")) {
                    // Recording and screenshots are refused below API 21 with a toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // In blur mode, which is the default, the floating background preference
                        // is reset to AppConstants.defaultBgLabel before recording starts.
                        boolean isBlurMode = Prefs.getBoolean(context, "is_blur_mode", true);
                        if (isBlurMode) {
                            Prefs.putString(context, "floating_background", AppConstants.defaultBgLabel);
                        }
                        // When idle, opens MediaAssistActivity with capture_type 1. A tap while
                        // recording sends the stop broadcast instead.
                        if (!ScreenRecordService.isRecording) {
                            Intent intent = new Intent(context, MediaAssistActivity.class);
                            intent.putExtra("capture_type", 1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            // stop record
                            context.sendBroadcast(new Intent("com.cyrilio.controlcenter.action.STOP_RECORD"));
                        }
                    } else {
                        ToastUtil.showToast(context,
                                getResources().getString(R.string.lollipop_require));
                    }
                } else if (TextUtils.equals(appInfo.getPkgName(), "controller.function.screenshot")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // A screenshot is refused with a toast while recording. Otherwise a
                        // running blur service is stopped and the background preference reset
                        // before MediaAssistActivity opens with capture_type 0.
                        if (!ScreenRecordService.isRecording) {
                            if (BackgroundBlurService.running) {
                                context.stopService(new Intent(context, BackgroundBlurService.class));
                                Prefs.putString(context, "floating_background", AppConstants.defaultBgLabel);
                            }
                            Intent intent = new Intent(context, MediaAssistActivity.class);
                            intent.putExtra("capture_type", 0);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showToast(context,
                                    getResources().getString(R.string.record_in));
                        }
                    } else {
                        ToastUtil.showToast(context,
                                getResources().getString(R.string.lollipop_require));
                    }
                } else {
                    // 运行应用启动广告
                    if (enableSplash) {
                        Intent splashIntent = new Intent(context, AdShowActivity.class);
                        splashIntent.putExtra("ad_pkg", appInfo.getPkgName());
                        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(splashIntent);
                    } else {
                        // enter app directly
                        ConfigPrefs.launchApp(context, appInfo.getPkgName());
                    }
                }
                // Every branch except the flash light, including those that only showed a toast,
                // schedules a collapse 500 ms later. The flash tile leaves the controller open.
                if (!isFlashLight()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // close menu
                            DorvoBexController.getInstance().collapse();
                        }
                    }, 500);
                }
                break;
            default:
                break;
        }
        // The event is always passed on to the superclass after the branch above, and its result
        // is returned.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Calling this before setAppInfo throws a NullPointerException, because appInfo is
     * dereferenced.
     */
    public final boolean isFlashLight() {
        return TextUtils.equals(appInfo.getPkgName(), "controller.function.flash_light");
    }

    /**
     * Returns the first package, in the order getInstalledPackages lists them, whose name contains
     * "Calculator" or "calculator". Other casings do not match, and the result is null when
     * nothing matches.
     */
    public final PackageInfo findCalculatorPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (PackageInfo info : packageInfos) {
            if (info.packageName.contains("Calculator")
                    || info.packageName.contains("calculator")) {
                return info;
            }
        }
        return null;
    }
}
