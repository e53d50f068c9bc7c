// Stand-in for the banner loader of the ad SDK lib.ads.banner.api, which no Maven registry serves.
// It loads nothing, so the banner container stays empty.
package lib.ads.banner.api;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerLoader {
    public static void loadBanner(Activity activity, ViewGroup container, String position, BannerListener listener) {
    }
}
