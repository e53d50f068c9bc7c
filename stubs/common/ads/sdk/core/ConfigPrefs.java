// Stand-in for the ad configuration of the ad SDK common.ads.sdk.core, which no Maven registry
// serves. With no ads there is nothing to configure.
package common.ads.sdk.core;

import android.content.Context;

public class ConfigPrefs {
    public static void setPositions(Context context, String[] positions) {
    }

    public static void init(Context context) {
    }
}
