// Stand-in for the splash call of the ad SDK common.ads.sdk.core, which no Maven registry serves.
// No ad is shown: the listener hears at once that the ad closed, so the app navigates on.
package common.ads.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AppUtils {
    public static void showSplash(Activity activity, ViewGroup container, View skipView, String position,
                                  final SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }
}
