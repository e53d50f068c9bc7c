// Stand-in for the splash ad callbacks of the ad SDK common.ads.sdk.core, which no Maven registry
// serves. Callers override these and call super.
package common.ads.sdk.core;

public class SplashAdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }

    public void onAdTimeout() {
    }
}
