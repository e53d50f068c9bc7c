/*
 * Every method reads display data from the given context on each call, so nothing is cached. Sizes
 * come from the resources' DisplayMetrics or, for the real size, from the default display of the
 * window service. Several methods are aliases that return the same value under a second name.
 */
package app.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes and unit conversions. getScreenWidth/Height are the app's display area; getWidth
 * and getHeight are the whole panel, system bars included, as screen capture needs.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    public static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /** Scale factor, 1.0 at 160 dpi. */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** Dots per inch, e.g. 480, as a virtual display takes it. */
    public static int getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getDpi(Context context) {
        return getScreenDensity(context);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 2.625 is
        // 13.125 and gives 13, while 3 dp at 2.5 is 7.5 and gives 8.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** 0 when the system declares no navigation bar height. */
    public static int getNavigationBarHeight(Context context) {
        // Looks the framework dimension up by name; an id of 0 means it is not defined.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
