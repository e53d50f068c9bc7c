/*
 * Resolves shared UI strings, icons, background labels and a store link from the application
 * context once, when the class is first initialised, and loads an app configuration whose values
 * fill the remaining fields. BaseApplication.getAppContext() must already return a context by
 * then, because every initializer here dereferences it. All values are fixed for the process, so
 * resource strings keep the locale in effect at load time.
 */
package app.constants;

import android.graphics.drawable.Drawable;

import com.mera.controlcenter.guonei1.R;

import app.control.core.ConfigLoader;
import cyrilio.com.controlcenter.BaseApplication;

public class AppConstants {
    public static final String calculatorTitle = BaseApplication.getAppContext().getResources().getString(R.string.calculator);
    public static final String cameraTitle = BaseApplication.getAppContext().getResources().getString(R.string.camera);
    public static final String clockTitle = BaseApplication.getAppContext().getResources().getString(R.string.clock);
    public static final String flashlightTitle = BaseApplication.getAppContext().getResources().getString(R.string.flash_light);
    public static final String recordTitle = BaseApplication.getAppContext().getResources().getString(R.string.record_fn);
    public static final String captureTitle = BaseApplication.getAppContext().getResources().getString(R.string.capture_fn);

    /**
     * Each Drawable is created once, and the same instance is shared by every view that uses it.
     */
    public static final Drawable calculatorIcon = BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_calculator);
    public static final Drawable cameraIcon = BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_camera);
    public static final Drawable clockIcon = BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_clock);
    public static final Drawable flashIcon = BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_flash);
    public static final Drawable flashOnIcon = BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_flash_on);
    public static final Drawable recordIcon = BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_record);
    public static final Drawable recordRedIcon = BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_record_red);
    public static final Drawable screenshotIcon = BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_screenshot);

    public static final String transBgLabel = BaseApplication.getAppContext().getString(R.string.trans_bg);
    public static final String wallpaperBgLabel = BaseApplication.getAppContext().getString(R.string.wallpaper_bg);
    public static final String defaultBgLabel = BaseApplication.getAppContext().getString(R.string.default_bg);
    public static final String blurBgLabel = BaseApplication.getAppContext().getString(R.string.blur_bg);

    /**
     * The package name is appended to the query, so the link always names this app's own package.
     */
    public static final String playStoreUrl = "https://play.google.com/store/apps/details?id=" + BaseApplication.getAppContext().getPackageName();

    public static ConfigLoader.AppConfig config;

    static {
        // Static initializers run in source order, so this block runs after the resource fields
        // above and before feedbackEmail and adUrlPath. If those two fields were moved above it,
        // they would read a null config and throw NullPointerException.
        config = ConfigLoader.load(BaseApplication.getAppContext());
        // these two values are read but not kept
        config.getAdUrlBase();
        config.getPolicyUrl();
    }

    public static final String feedbackEmail          = config.getFeedbackEmail();

    public static final String adUrlPath             = config.getAdUrlPath();

    /**
     * This field and userAgreementUrl are not final, so other code may replace either link at run
     * time.
     */
    public static String privacyPolicyUrl            = "http://ads.cdn.vendor.example/隐私政策.txt";

    public static String userAgreementUrl            = "http://adnet.cdn.vendor.example/myconfig.控制中心用户协议.b5a57ba47c2a0c69be6170c7dd46d1e9.txt";
}
